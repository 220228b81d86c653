/*
 * Sets the camera distance, pivot and start angle on the view, then animates rotationY to the
 * target over 300 ms and calls the action at the end.
 */
package common

import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

/** Turns a view about its vertical axis and runs an action once the turn ends. */
object FlipAnimator {

    /** Rotates [view] from [from] to [to] degrees (about its left edge when [fromLeft]), then runs [onEnd]. */
    @JvmStatic
    fun flip(from: Float, to: Float, fromLeft: Boolean, view: View, windowManager: WindowManager, onEnd: Runnable) {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
        // Scaled by the display density so the perspective is the same in dp on every screen.
        view.cameraDistance = 8000 * metrics.density
        // The pivot is the left edge (0) or the right edge (the view's width).
        view.pivotX = if (fromLeft) 0f else view.width.toFloat()
        // Set first so the turn starts at from even if the view had another angle.
        view.rotationY = from
        view.animate().rotationY(to).setDuration(300L).withEndAction(onEnd).start()
    }
}
