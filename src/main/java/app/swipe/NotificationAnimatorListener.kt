package app.swipe

import android.animation.Animator
import android.animation.ObjectAnimator
import com.ixravel.notification.views.NotificationsFragment
import com.ixravel.solosdk.api.models.objects.notification.Notification
import progress.ProgressDrawable
import progress.Ring
import swipemenu.SwipeAction

class NotificationAnimatorListener private constructor(val kind: Int, val first: Any?, val second: Any?) : Animator.AnimatorListener {

    constructor(action: SwipeAction?, animator: ObjectAnimator) : this(0, action, animator) {

    }

    /**
     * The ring is stored first and the drawable second, the reverse of the argument order.
     */
    constructor(drawable: ProgressDrawable, ring: Ring) : this(1, ring, drawable) {

    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                val action = first as SwipeAction?
                if (action != null) {
                    val fragment = (action.controller as MenuScrollController).swipeCallback.fragment as NotificationsFragment
                    // R.id of the swiped action
                    if (action.viewId == 2131362249) {
                        val id = (fragment.presenter!!.pagedCampaigns[action.position] as Notification).id
                        fragment.presenter!!.loadNotification(id)
                    }
                }
                (second as ObjectAnimator).removeAllListeners()
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (kind) {
            0 -> {
            }
            else -> {
                val drawable = second as ProgressDrawable
                val ring = first as Ring
                drawable.applyTransformation(1.0F, ring, true)
                // The current trim and rotation become the starting values for the next cycle.
                ring.startingStartTrim = ring.startTrim
                ring.startingEndTrim = ring.endTrim
                ring.startingRotation = ring.rotation
                // Colours wrap around: with 4 colours, index 3 becomes 0. An empty colour list
                // throws ArithmeticException.
                ring.setColorIndex((ring.colorIndex + 1) % ring.colors.size)
                // The cancel-and-restart cycle fires onAnimationStart, which resets rotationCount
                // to 0 instead of incrementing it.
                if (drawable.finishing) {
                    drawable.finishing = false
                    animator.cancel()
                    animator.duration = 1332L
                    animator.start()
                    if (ring.showArrow) {
                        ring.showArrow = false
                    }
                } else {
                    drawable.rotationCount += 1.0F
                }
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> {
            }
            else -> (second as ProgressDrawable).rotationCount = 0.0F
        }
    }

    private fun noopA(animator: Animator) {

    }

    private fun noopB(animator: Animator) {

    }

    private fun noopC(animator: Animator) {

    }

    private fun noopD(animator: Animator) {

    }

    private fun noopE(animator: Animator) {

    }

}
