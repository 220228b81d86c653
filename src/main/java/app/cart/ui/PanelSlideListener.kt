package app.cart.ui

import android.view.View
import com.ixravel.cart.views.CartFragment
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * Reacts only to state changes; slide offsets are ignored.
 */
internal class PanelSlideListener(private val fragment: CartFragment) : com.sothree.slidinguppanel.d_2 {
    override fun a(panel: View) {

    }

    override fun b(layout: SlidingUpPanelLayout?, previousState: SlidingUpPanelLayout.a_2, newState: SlidingUpPanelLayout.a_2) {
        // Only collapse or hide reaches this branch, and the only effect is reading the fragment's
        // class.
        if (newState === SlidingUpPanelLayout.a_2.COLLAPSED || newState === SlidingUpPanelLayout.a_2.HIDDEN) {
            val fragment2 = this.fragment
            fragment2.javaClass
        }
    }
}
