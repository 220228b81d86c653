/*
 * Animator listener whose only effect is to make its view visible when an animation starts in any
 * mode other than 0. The end, cancel and repeat callbacks change nothing, and the private helpers
 * have empty bodies.
 */
package widgets;

import android.animation.Animator;
import android.view.View;

// Mode 0 drives the SwitchButton's state on animation end; other modes reveal the view on start
public final class SwitchAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final View view;

    public SwitchAnimatorListener(View view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Mode 0 leaves the view's visibility as it was at start.
        switch (mode) {
            case 0:
                break;
            default:
                // A view hidden before the animation is shown from its first frame, but only if
                // this listener was added before the animator started. Nothing here hides the view
                // again at end or cancel.
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    private final void onEndAnimation(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The end callback makes no change in any mode, so the view's final visibility is whatever
        // onAnimationStart or other code left it.
        switch (mode) {
            case 0:
            {
                // The SwitchButton of the library settles its own state in its own animator listener.
                break;
            }
            default:
                break;
        }
    }

    private final void onStopAnimation(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
      // The mode is read but not acted on, so a cancelled animation leaves the view as it was.
      int mode = this.mode;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
      // A repeat also leaves the view unchanged. Visibility is set once, at start.
      int mode = this.mode;
    }

    private final void onCancelAnimation(Animator animator) {
    }

    private final void onResumeAnimation(Animator animator) {
    }

    private final void onPauseAnimation(Animator animator) {
    }

    private final void onStartAnimation(Animator animator) {
    }
}
