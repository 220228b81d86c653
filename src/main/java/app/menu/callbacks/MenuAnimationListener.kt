/*
 * Animation listener for the NewMenuFragment content layout. It clears the fragment's
 * isAnimationEnabled flag when the animation starts. When it ends, it shows or hides the layout
 * according to visible and sets the flag again.
 */
package app.menu.callbacks

import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixravel.newmenu.views.NewMenuFragment

class MenuAnimationListener(
    private val fragment: NewMenuFragment,
    private val visible: Boolean
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        if (visible) {
            (fragment.binding.contentLayout as ConstraintLayout).visibility = View.VISIBLE
        } else {
            (fragment.binding.contentLayout as ConstraintLayout).visibility = View.GONE
        }
        fragment.isAnimationEnabled = true
    }

    override fun onAnimationStart(animation: Animation) {
        fragment.isAnimationEnabled = false
    }
}
