package widgets;

import android.animation.Animator;
import android.view.View;

import com.suke.widget.SwitchButton;

// Mode 0 drives the SwitchButton's state on animation end; other modes reveal the view on start
public final class SwitchAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final View view;

    /**
     * The int argument selects mode: 0 for switch state handling, anything else for a reveal.
     */
    public SwitchAnimatorListener(View view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                break;
            default:
                // Makes the view visible as soon as the animation starts, so it is seen during the
                // animation.
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    private final void onEndAnimation(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
            {
                View view = this.view;
                SwitchButton mSwitchButton = (SwitchButton) view;
                // Only states 1, 3, 4 and 5 are handled; any other state is left as it is.
                int uState = mSwitchButton.U;
                if (uState != 1) {
                    if (uState != 3) {
                        if (uState != 4) {
                            if (uState == 5) {
                                // State 5 flips the checked flag, returns to idle state 0, and
                                // calls a(); states 3 and 4 reset to 0, but only 4 calls a().
                                boolean z = !mSwitchButton.a0;
                                mSwitchButton.a0 = z;
                                mSwitchButton.U = 0;
                                mSwitchButton.postInvalidate();
                                mSwitchButton.a();
                            }
                        } else {
                            mSwitchButton.U = 0;
                            mSwitchButton.postInvalidate();
                            mSwitchButton.a();
                        }
                    } else {
                        mSwitchButton.U = 0;
                        mSwitchButton.postInvalidate();
                    }
                } else {
                    // State 1 moves to state 2 and restarts the shared animation frame at 0 using
                    // velocity d.
                    mSwitchButton.U = 2;
                    AnimationState animationState = mSwitchButton.R_3;
                    animationState.frame = 0;
                    animationState.velocity = mSwitchButton.d;
                    mSwitchButton.postInvalidate();
                }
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
      int mode = this.mode;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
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
