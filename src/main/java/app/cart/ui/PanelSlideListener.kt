/*
 * Receives sliding-panel callbacks for a cart fragment. Slide offsets are ignored, and a state
 * change is tested only for COLLAPSED or HIDDEN, in which case the fragment's class is read.
 */
package app.cart.ui

import android.view.View
import com.ixravel.cart.views.CartFragment
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class PanelSlideListener(private val fragment: CartFragment) : SlidingUpPanelLayout.PanelSlideListener {
    override fun onPanelSlide(panel: View?, slideOffset: Float) {

    }

    override fun onPanelStateChanged(panel: View?, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
        if (newState === SlidingUpPanelLayout.PanelState.COLLAPSED || newState === SlidingUpPanelLayout.PanelState.HIDDEN) {
            val fragment2 = this.fragment
            fragment2.javaClass
        }
    }
}
