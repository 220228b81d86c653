// Stand-in for a third-party SDK start-up hook that BaseApplication calls (the SDK behind it is not
// in this build): there is nothing to start, so it returns at once.
package sdk;

import android.app.Application;

public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void initialize(Application application) {
    }
}
