/*
 * Runs one UI step on the order fragment, chosen by signal. Signal 0 picks UI action 0 or 1 from
 * the host activity's type. Signal 2 runs action 8, signal 3 shows the location-settings error,
 * and signal 4 hides the sliding panel. Signal 1, signal 5 and every other value collapse the
 * panel.
 */
package app.order.callbacks

import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.order.views.OrderTypeFragment
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class OrderPanelTask (private val fragment: OrderTypeFragment, private val signal: Int): Runnable{

    override fun run() {
        // The panel branches require binding.shimmerFive to be a SlidingUpPanelLayout, otherwise
        // the cast throws.
        when (signal){

            // Both type checks run, so a host that is neither MainActivity nor NavigationActivity
            // gets no action.
            0 ->{
                (fragment.activity as? MainActivity)?.let { OrderTypeUiAction(fragment, 0).invoke(it) }
                (fragment.activity as? NavigationActivity)?.let { OrderTypeUiAction(fragment, 1).invoke(it) }
            }

            1 ->{
                (fragment.binding.shimmerFive as SlidingUpPanelLayout).panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }

            2 ->{
                (fragment.activity as? BaseActivity)?.let { OrderTypeUiAction(fragment, 8).invoke(it) }
            }

            3 ->{
                fragment.showLocationSettingsError()
            }

            4 ->{
                (fragment.binding.shimmerFive as SlidingUpPanelLayout).panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            }

            5 ->{
                (fragment.binding.shimmerFive as SlidingUpPanelLayout).panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }

            else ->{
                (fragment.binding.shimmerFive as SlidingUpPanelLayout).panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }

        }
    }
}
