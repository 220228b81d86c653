/*
 * Builds one FlipAnimation per call, pivoting on the centre of the whole display rather than of
 * the view, runs it for 500 ms and holds its last frame.
 */
package animation

import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation

/**
 * Turns a whole screen about its vertical centre line (the turn MainActivity plays after a
 * language change), telling the listener when the turn is done.
 */
object RotationAnimator {
    @JvmStatic
    fun rotate(fromDegrees: Float, toDegrees: Float, reverse: Boolean, view: View?, windowManager: WindowManager, listener: FlipListener?) {
        // A null view returns at once, so the listener is never told.
        if (view == null) return
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
        // Pivot example: a 1080 by 1920 display pivots at 540, 960.
        val animation = FlipAnimation(fromDegrees, toDegrees, metrics.widthPixels / 2f, metrics.heightPixels / 2f, reverse)
        animation.duration = 500L
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                listener?.onFlipComplete()
            }
        })
        view.startAnimation(animation)
    }
}
