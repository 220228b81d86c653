/*
 * Holds the arguments of one spring call until the view's next global layout, then hands them on
 * once to animateSpringView.
 */
package ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.daimajia.androidanimations.library.Techniques;
import com.ixravel.base.BaseActivity;

/**
 * Waits for the view's first layout, then plays the spring animation from the given offset (the
 * int form of BaseActivity.animateSpringView hands it on to the float form).
 */
public final class SpringLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseActivity activity;
    public final View view;
    public final Techniques animation;
    public final long duration;
    public final int offset;

    public SpringLayoutListener(BaseActivity activity, View view, Techniques animation, long duration, int offset) {
        this.activity = activity;
        this.view = view;
        this.animation = animation;
        this.duration = duration;
        this.offset = offset;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first because onGlobalLayout fires on every layout pass; if it stayed
        // registered, each pass would start the spring again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Only the offset changes form on the way: an int 40 is passed as 40.0f.
        activity.animateSpringView(animation, duration, view, (float) offset);
    }
}
