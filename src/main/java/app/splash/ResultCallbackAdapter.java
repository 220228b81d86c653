/*
 * Puts two callback shapes on one class: as an activity-result callback it casts owner to
 * SplashActivity and resumes the video, and as a response callback it casts owner to
 * SplashCallback and forwards success or error to a new mode 3 SplashCallback on the same flow.
 * The owner's type must match the callback it is registered for, or the cast throws
 * ClassCastException.
 */
package app.splash;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixravel.splash.SplashActivity;

import app.session.ResponseCallback;

/**
 * Kind 0: the return from the system settings screen resumes the splash video. Kind 2: the answer
 * to the language update sent after the device registration; either way the splash moves on, as
 * SplashCallback mode 3 does.
 */
public final class ResultCallbackAdapter implements ActivityResultCallback<ActivityResult>, ResponseCallback {
    public final Object owner;
    public final int kind;

    public ResultCallbackAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ((SplashActivity) owner).resumeVideo();
    }

    @Override
    public void onSuccess(Object obj) {
        new SplashCallback(((SplashCallback) owner).flow, 3).onSuccess(obj);
    }

    @Override
    public void onError(Object obj) {
        new SplashCallback(((SplashCallback) owner).flow, 3).onError(obj);
    }
}
