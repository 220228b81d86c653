/*
 * Opens the main activity with the home and fromChangeLanguage extras, crossfades to it and
 * finishes the splash so back does not return there.
 */
package app.splash;

import com.ixravel.main.MainActivity;
import android.content.Intent;

import com.ixravel.splash.SplashActivity;

/**
 * After a language change the splash goes straight back to the home screen, telling it that the
 * language changed so it plays its turn animation.
 */
public final class MainActivityNavigator implements Runnable {
    public final SplashActivity activity;

    public MainActivityNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The runnable may run after the splash has closed, and then no activity is started from
        // it.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("home", true);
        intent.putExtra("fromChangeLanguage", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
    }
}
