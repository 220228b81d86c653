/*
 * On the end of the video it sets forceDelay on the splash and, if navigated was already set,
 * clears it and calls navigateNext again with the stored language flag, the onboarding state and
 * whether location is forced.
 */
package app.splash;

import android.media.MediaPlayer;

import com.ixravel.splash.SplashActivity;

import app.core.AppPreferences;

/**
 * With the splash video on, navigateNext starts nothing by itself: the end of the video does. If
 * the next screen was already chosen it is chosen again now, with the delay that opens it;
 * otherwise the delay is set for when it is chosen.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashActivity activity;

    public VideoCompletionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.forceDelay = true;
        if (activity.navigated) {
            activity.navigated = false;
            AppPreferences prefs = AppPreferences.getInstance();
            // forceLocation is read as a number, and any nonzero value counts as forced.
            activity.navigateNext(prefs.getLanguageFlag(), prefs.isOnboarding(),
                    prefs.getApplication().getAttributes().getForceLocation() != 0);
        }
    }
}
