/*
 * One listener class serves several views of the order type screen, and the mode given at
 * construction picks the behaviour. Most modes act directly on the fragment's binding: they
 * forward to the address button, switch the pickup section between the store and elvetro layouts,
 * or open the address screen through the fragment's result launcher. Mode 5 recomputes the confirm
 * button's colour, focusability and clickability from the saved elvetro car and the selected
 * store, both read after they are updated. Mode 6 either runs OrderTypeUiAction 7 or asks the
 * fragment for location.
 */
package app.order.callbacks

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.AppPreferences
import app.menuitem.load.OrderLocationPresenter
import app.util.MiscUtils as ViewUtils
import app.core.AppUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.ixravel.base.BaseActivity
import com.ixravel.order.views.AddressActivity
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar

class OrderTypeFragmentClickListener : View.OnClickListener {
    val mode: Int
    val fragment: OrderTypeFragment

    public constructor(fragment: OrderTypeFragment, mode: Int) : super() {
        this.mode = mode
        this.fragment = fragment
    }

    public override fun onClick(view: View) {
        val fragment: OrderTypeFragment = this.fragment
        when (this.mode) {
            // Modes 0 and 1 both forward the click to the address button.
            0 -> (fragment.binding.addressButton as MaterialButton).performClick()
            1 -> (fragment.binding.addressButton as MaterialButton).performClick()
            2 -> {
                // In the KW locale only, a pending presenter opens the address picker instead of
                // the address screen.
                if (AppPreferences.getInstance().concept?.country.equals("KW", true)) {
                    val presenter = fragment.orderPresenter
                    // This cast throws ClassCastException if the fragment's presenter is not an
                    // OrderLocationPresenter; only the pending flag decides between the picker and
                    // the screen.
                    if ((presenter as OrderLocationPresenter).pending) {
                        fragment.openAddressPicker()
                        return
                    }
                }

                // Any exception while building or launching the intent is only printed, so a
                // failed launch leaves the screen as it was and shows no message.
                try {
                    val activity: Activity? = fragment.activity
                    if (activity != null) {
                        val intent = Intent(activity, AddressActivity::class.java)
                        // The address screen is opened with fromCart false; with no launcher the
                        // intent is not started.
                        intent.putExtra("fromCart", false)
                        fragment.addressLauncher?.launch(intent)
                        activity.overridePendingTransition(AppUtils.getTransitionInAnim(), AppUtils.getTransitionOutAnim())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Mode 3 shows pickup without elvetro: the title becomes the translated
            // pickup_from_caps text, and both the non-elvetro layout and the elvetro container are
            // hidden.
            3 -> {
                val binding = fragment.binding
                val title = AppPreferences.getInstance().translate("pickup_from_caps")
                (binding.pickupTitle as TextView).text = title
                ViewUtils.hide(fragment.binding.nonElvetroLayout as LinearLayout)
                ViewUtils.hide(fragment.binding.elvetroContainer)
            }
            4 -> fragment.showElvetroCard()
            5 -> {
                val car: CustomerCar? = AppPreferences.getInstance().elvetroCar
                val presenter = fragment.orderPresenter
                // Mode 5 is only acted on when the presenter is enabled; otherwise elvetro is
                // hidden and the saved car cleared.
                if ((presenter as OrderLocationPresenter).enabled) {
                    if (car != null) {
                        val binding = fragment.binding
                        val title = AppPreferences.getInstance().translate("pickup_from_caps")
                        (binding.pickupTitle as TextView).text = title
                        ViewUtils.hide(fragment.binding.elvetroContainer)
                        ViewUtils.show(fragment.binding.elvetroCard as MaterialCardView)
                        fragment.updateElvetroCard(false)
                        // Only makes sure the presenter has been set up
                        fragment.orderPresenter
                        // The saved car is stored again after the card is filled in, so currentCar
                        // below is set on this path.
                        AppPreferences.getInstance().setElvetroCar(car)
                        fragment.showElvetroCard()
                    } else {
                        fragment.showElvetroCard()
                    }

                    // The car is read again after showElvetroCard, so any car stored by that call
                    // is taken into account here.
                    val currentCar: CustomerCar? = AppPreferences.getInstance().elvetroCar
                    val colorBinding = fragment.binding
                    val colorStore = fragment.selectedStore
                    // Grey when a store has no chosen position or there is no car, else the
                    // primary colour; && binds tighter than ||.
                    val color: Int = if (colorStore != null && colorStore.selectedPosition == -1 || currentCar == null) {
                        // For example, a selected store at position -1 with a car gives grey, and
                        // no selected store with a car gives the primary colour. Any store without
                        // a car gives grey.
                        Color.parseColor("#B5B5B5")
                    } else {
                        AppUtils.getPrimaryColor()
                    }
                    (colorBinding.confirmButton as MaterialButton).setBackgroundColor(color)

                    val focusBinding = fragment.binding
                    val focusStore = fragment.selectedStore
                    // Focusable and clickable follow the same rule as the grey colour, so the
                    // button only works when a car exists and any selected store has a position.
                    val focusable = (focusStore == null || focusStore.selectedPosition != -1) && currentCar != null
                    (focusBinding.confirmButton as MaterialButton).setFocusable(focusable)

                    val clickBinding = fragment.binding
                    val clickStore = fragment.selectedStore
                    // The same condition is evaluated again against a fresh read of selectedStore,
                    // so colour, focus and click agree unless the store changes between reads.
                    val clickable = (clickStore == null || clickStore.selectedPosition != -1) && currentCar != null
                    (clickBinding.confirmButton as MaterialButton).setClickable(clickable)
                } else {
                    // Clearing the saved car here means that a later mode 5 click, once the
                    // presenter is enabled, starts without a car.
                    val binding = fragment.binding
                    val title = AppPreferences.getInstance().translate("pickup_from_caps")
                    (binding.pickupTitle as TextView).text = title
                    ViewUtils.hide(fragment.binding.elvetroContainer)
                    ViewUtils.hide(fragment.binding.elvetroCard as MaterialCardView)
                    // Only makes sure the presenter has been set up
                    fragment.orderPresenter
                    AppPreferences.getInstance().setElvetroCar(null)
                }
            }
            // If location was denied before, action 7 runs instead of asking again; without a
            // BaseActivity nothing happens.
            6 -> if (AppPreferences.getInstance().prefs.getBoolean("LocationDenied", false)) {
                val activity = fragment.activity
                if (activity != null) {
                    val baseActivity = activity as? BaseActivity
                    val action = OrderTypeUiAction(fragment, 7)
                    if (baseActivity != null) {
                        action.invoke(baseActivity)
                    }
                }
            } else {
                // When no denial was stored, the fragment asks for location; the flag is read from
                // the LocationDenied preference key and defaults to false.
                fragment.requestLocation()
            }
            else -> {
                // The cast assumes emptyAddresses is a LinearLayout. For any mode below 0 or above
                // 6, this visibility check is the only behaviour.
                val emptyAddresses: LinearLayout = fragment.binding.emptyAddresses as LinearLayout
                // Other modes open the address flow only while the empty-addresses view is
                // visible.
                if (ViewUtils.isVisible(emptyAddresses)) {
                    (fragment.binding.addressButton as MaterialButton).performClick()
                }
            }
        }
    }
}
