/*
 * Callbacks for one Animator, with the view and its start offset fixed at construction.
 */
package ui;

import android.animation.Animator;
import android.view.View;

/**
 * The spring of BaseActivity.animateSpringView: the view shows at the start, shifted by
 * translationY, and springs back to its place at the end.
 */
public final class TranslateAnimatorListener implements Animator.AnimatorListener {
    public final View view;
    public final float translationY;
    public final int mode;

    public TranslateAnimatorListener(View view, float translationY, int mode) {
        this.view = view;
        this.translationY = translationY;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
        // The view appears already moved; a positive translationY such as 120 puts it 120 px below
        // its laid-out place.
        view.setTranslationY(translationY);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // This 200 ms return uses the view's own ViewPropertyAnimator, not the Animator being
        // listened to.
        view.animate().translationY(0f).setDuration(200L).start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // On cancel an Animator also calls onAnimationEnd afterwards, so this instant reset is
        // followed by the 200 ms animation to the same place.
        view.setTranslationY(0f);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
