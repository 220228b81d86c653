package com.ixravel.fulladdress.view

import android.content.DialogInterface
import android.view.animation.Animation

/**
 * Runs only after the exit animation ends, so the dialog stays on screen until the animation has
 * played out.
 */
class OnDismissAnimationListener(
    private val dialog: DialogInterface,
    private val fragment: FullAddressFragment
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        dialog.dismiss()
        // lets the fragment run its default dismiss handling once the exit animation is over
        fragment.onDismissComplete(dialog)
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
    override fun onAnimationStart(animation: Animation) = Unit
}
