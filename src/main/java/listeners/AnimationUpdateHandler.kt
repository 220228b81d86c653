/*
 * Drives a card's width from a ValueAnimator. On each frame the current value becomes the layout
 * width of one card: in a NewMenuFragment for type 1, or in a NewMenuHomePageFragment for type 2.
 */
package listeners

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment

class AnimationUpdateHandler(val field: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            1 -> {
                field as NewMenuFragment
                val layoutParams = (field.binding.cardTwo as CardView).layoutParams
                // animatedValue is cast to Int, so the animator must produce ints; for example,
                // ofInt(0, 400) sets widths from 0 to 400 pixels, and requestLayout applies each
                // one.
                layoutParams.width = animation.animatedValue as Int
                (field.binding.cardTwo as CardView).requestLayout()
            }
            2 -> {
                field as NewMenuHomePageFragment
                val layoutParams = field.binding.featuredCard.layoutParams
                layoutParams.width = animation.animatedValue as Int
                field.binding.featuredCard.requestLayout()
            }
        }
    }
}
