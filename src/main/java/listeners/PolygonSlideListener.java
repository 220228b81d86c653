/*
 * An animator listener in which only start and end act, while cancel and repeat are empty; since a
 * cancelled Android animator also calls onAnimationEnd, follower is still brought in step after a
 * cancel.
 */
package listeners;

import android.animation.Animator;
import android.view.View;

/**
 * The filter dialog's list slide: the pointer polygon and the list card appear together. When the
 * slide starts, {@code shown} becomes visible; when it ends, {@code follower} takes its visibility.
 */
public final class PolygonSlideListener implements Animator.AnimatorListener {
    public final View follower;
    public final View shown;

    public PolygonSlideListener(View follower, View shown) {
        this.follower = follower;
        this.shown = shown;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        shown.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Reading shown's visibility at the end, instead of assuming VISIBLE, lets follower match
        // any change made to shown during the slide.
        follower.setVisibility(shown.getVisibility());
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
