/*
 * Acts only when the animation ends, removing every listener from animator, this one included, so
 * the next run of that animator starts with none attached; start, cancel and repeat do nothing.
 */
package app.swipe

import android.animation.Animator
import android.animation.ObjectAnimator

/**
 * Ends a row's closing animation: the animator lets go of its listeners so the row can be swiped
 * again. callback is the handler the swipe was started with.
 */
class CloseCallback(val callback: Any?, val action: SwipeAction, private val animator: ObjectAnimator) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        animator.removeAllListeners()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
