package app.auth;

import android.content.DialogInterface;
import android.view.animation.Animation;

import animation.FlipListener;

/**
 * One listener type for several targets: modes 0 and 1 dismiss a dialog, any other mode drives a
 * FlipListener.
 */
public final class AnimationDismissListener implements Animation.AnimationListener {
    public final int mode;
    public final Object target;

    /**
     * The target must match the mode, a DialogInterface for 0 or 1 and a FlipListener otherwise,
     * or the cast throws.
     */
    public AnimationDismissListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // The dialog closes only once the animation has finished, so it stays visible while it
        // plays.
        switch (this.mode) {
            case 0:
                ((DialogInterface) this.target).dismiss();
                return;
            case 1:
                ((DialogInterface) this.target).dismiss();
                return;
            default:
                // The flip is reported complete once the animation has finished; a null target throws here.
                FlipListener listener = (FlipListener) this.target;
                listener.onFlipComplete();
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            // In flip mode, onFlipComplete is called when the animation ends, not when it starts.
            default:
                return;
        }
    }
}
