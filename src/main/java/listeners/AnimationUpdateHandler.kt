package listeners

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import animation.Interpolation
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import defaults.ScrimDefaults
import graphics.ScrimAnimatorHolder

/**
 * Type selects which object field must be; each branch casts animatedValue to the type its
 * animator was built with, Float or Int.
 */
class AnimationUpdateHandler(val field: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                field as ViewController
                val alpha = animation.animatedValue as Float
                field.fadeView.setAlpha(alpha)
            }
            1 -> {
                field as NewMenuFragment
                // The animator supplies pixel widths as Int; requestLayout is needed for the new
                // width to take effect.
                val layoutParams = (field.binding.cardTwo as CardView).layoutParams
                layoutParams.width = animation.animatedValue as Int
                (field.binding.cardTwo as CardView).requestLayout()
            }
            2 -> {
                field as NewMenuHomePageFragment
                val layoutParams = field.binding.featuredCard.layoutParams
                layoutParams.width = animation.animatedValue as Int
                field.binding.featuredCard.requestLayout()
            }
            3 -> {
                field as ScrimAnimatorHolder
                val value = animation.animatedValue as Float
                // Paint alpha runs 0 to 255, so a fraction of 0.5 becomes 127 after truncation.
                field.paint.setAlpha((value * 255).toInt())
                field.alphaFraction = value
            }
            else -> {
                // Uses the animation fraction rather than the animated value, so the scrim alpha
                // moves from START_ALPHA down to 0 whatever values the animator was given.
                val fraction = animation.animatedFraction
                (field as DrawerLayout).setScrimColor(
                    ColorUtils.setAlphaComponent(-0x67000000,
                        Interpolation.lerp(ScrimDefaults.START_ALPHA, 0, fraction)))


            }
        }
    }
}
