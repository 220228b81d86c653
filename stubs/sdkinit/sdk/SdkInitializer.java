// Stand-in for a third-party SDK start-up hook that BaseApplication calls (the SDK behind it is not
// in this build). The install-attribution tracker it starts is the app's own in-process job queue
// (app.tracker.InstallTracking), which hands each job to the attribution service's stand-in.
package sdk;

import android.app.Application;

import app.tracker.InstallTracking;

public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void initialize(Application application) {
        InstallTracking.start();
    }
}
