/*
 * A swipe animator listener does its work only when the animation ends, and only for kind 0, the
 * kind the public constructor always sets. If the swiped action's view id matches, the
 * notification at the action's position in the presenter's paged list is loaded by its id. After
 * that, every listener is stripped from the animator.
 */
package app.swipe

import android.animation.Animator
import android.animation.ObjectAnimator
import com.ixravel.notification.views.NotificationsFragment
import com.ixravel.solosdk.api.models.objects.notification.Notification
import app.actions.AddressView

/**
 * first and second hold the payload for the kind: for kind 0 they are the possibly null action and
 * its ObjectAnimator.
 */
class NotificationAnimatorListener private constructor(val kind: Int, val first: Any?, val second: Any?) : Animator.AnimatorListener {

    constructor(action: AddressView?, animator: ObjectAnimator) : this(0, action, animator) {

    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                val action = first as AddressView?
                if (action != null) {
                    // If the controller is not a MenuScrollController, or the callback or
                    // presenter is null, a cast or !! throws here and removeAllListeners is
                    // skipped.
                    val fragment = (action.controller as MenuScrollController).swipeCallback!!.fragment as NotificationsFragment
                    // R.id of the swiped action
                    if (action.viewId == 2131362249) {
                        // The action's position indexes pagedCampaigns directly, so it must be in
                        // range and point to a Notification.
                        val id = (fragment.presenter!!.pagedCampaigns[action.position] as Notification).id
                        fragment.presenter!!.loadNotification(id)
                    }
                }
                (second as ObjectAnimator).removeAllListeners()
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> {
            }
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
