/*
 * Reacts to the splash logo animation. On start it posts ViewTask code 2 with the activity, flag
 * and target intent after 500 ms. On end it hides the logo when the flag is false. The flag is
 * startExitAnimation's goToDashboard value.
 */
package com.ixravel.splash;

import app.menu.ViewTask;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

public final class SplashAnimationListener implements Animation.AnimationListener {
    public final SplashActivity activity;
    public final boolean animateOut;
    public final Intent targetIntent;

    public SplashAnimationListener(SplashActivity activity,
                                   boolean animateOut, Intent targetIntent) {
        this.activity = activity;
        this.animateOut = animateOut;
        this.targetIntent = targetIntent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        new Handler().postDelayed(new ViewTask(2,
                activity, animateOut, targetIntent), 500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A false flag means this was the exit toward the target intent, so the logo stays hidden
        // after its last frame.
        if (!animateOut) {
            activity.image.setVisibility(View.INVISIBLE);
        }
    }
}
