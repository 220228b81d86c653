/*
 * Runs one of several cart-screen actions, chosen by the constructor's selector, against a host
 * activity passed as an untyped argument. Each branch casts that argument to the activity type it
 * needs, so the wrong host throws ClassCastException. The branches read cart state from the
 * fragment, such as presenter items, pendingAmount, pendingScheduleTime, lastUpdateDate and
 * shouldShowDefaultDate, and read settings from the AppPreferences singleton. The results are
 * analytics events, alert dialogs, toolbar changes, a promised-time dialog, a PaymentActivity
 * launch or a navigation to the upsell destination.
 */
package app.cart.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.cart.checkout.CartPresenterImpl
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import app.navigation.NavigationHelper
import app.order.sheet.PromisedTimeDialogFragment
import app.util.MiscUtils
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.payment.views.PaymentActivity
import java.util.Locale

internal class CartActionLambda(
    private val fragment: CartFragment,
    private val selector: Int
) : Function1<Any, Unit> {
    // selector picks which cart action this instance performs
    override operator fun invoke(activity: Any) {
        // Selectors 0 to 7 each have their own branch, and any other value, negative ones
        // included, falls to the else branch that navigates to upsell.
        when (selector) {
            // Selector 0 only asks for confirmation: the yes button gets CartAlertClickListener
            // with code 0 and the no button gets DISMISS_0, so nothing is removed here.
            0 -> {
                (activity as BaseActivity).showDeleteAlertDialog("", AppPreferences.getInstance().translate("prompt_remove_item"), AppPreferences.getInstance().translate("yes_caps"), CartAlertClickListener(fragment, 0), AppPreferences.getInstance().translate("no_caps"), DismissClickListener.DISMISS_0)
                return
            }
            // Selector 1 logs the begin-checkout event with one Bundle per cart item in ITEMS, and
            // VALUE is taken from the fragment's pendingAmount, not summed from the bundles. An
            // empty cart still logs the event, with an empty ITEMS list.
            1 -> {
                activity as BaseActivity
                // Requires cartPresenter to be a CartPresenterImpl, or the cast throws.
                val items = (fragment.cartPresenter as CartPresenterImpl).items
                val pendingAmount = fragment.pendingAmount
                val writableList = ArrayList<Bundle?>()
                // PRICE is the item's price attribute and QUANTITY is its count widened to Long,
                // so an item priced 4.5 with quantity 2 yields PRICE 4.5 and QUANTITY 2.
                for (menuItem in items) {
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, menuItem.id)
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, menuItem.getName(AppHelper.getInstance().savedLanguageTag))
                    bundle.putDouble(FirebaseAnalytics.Param.PRICE, menuItem.attributes.price)
                    bundle.putLong(FirebaseAnalytics.Param.QUANTITY, menuItem.attributes.quantity.toLong())
                    writableList.add(bundle)
                }
                val bundle2 = Bundle()
                // concept!! throws NullPointerException when AppPreferences holds no concept.
                bundle2.putString(FirebaseAnalytics.Param.CURRENCY, AppPreferences.getInstance().concept!!.currencyCode)
                bundle2.putDouble(FirebaseAnalytics.Param.VALUE, pendingAmount)
                bundle2.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, writableList)
                FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle2)
                return
            }
            // Selector 2 builds the same item list and value as selector 1 but logs them under the
            // "view_cart" event name.
            2 -> {
                activity as BaseActivity
                val items2 = (fragment.cartPresenter as CartPresenterImpl).items
                val pendingAmount2 = fragment.pendingAmount
                val writableList2 = ArrayList<Bundle?>()
                for (menuItem2 in items2) {
                    val bundle2 = Bundle()
                    bundle2.putString(FirebaseAnalytics.Param.ITEM_ID, menuItem2.id)
                    bundle2.putString(FirebaseAnalytics.Param.ITEM_NAME, menuItem2.getName(AppHelper.getInstance().savedLanguageTag))
                    bundle2.putDouble(FirebaseAnalytics.Param.PRICE, menuItem2.attributes.price)
                    bundle2.putLong(FirebaseAnalytics.Param.QUANTITY, menuItem2.attributes.quantity.toLong())
                    writableList2.add(bundle2)
                }
                val bundle3 = Bundle()
                bundle3.putString(FirebaseAnalytics.Param.CURRENCY, AppPreferences.getInstance().concept!!.currencyCode)
                bundle3.putDouble(FirebaseAnalytics.Param.VALUE, pendingAmount2)
                bundle3.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, writableList2)
                FirebaseAnalytics.getInstance(activity).logEvent("view_cart", bundle3)
                return
            }
            3 -> {
                activity as BaseActivity
                // "input_method" is the input-method service key and the !! throws if the service
                // is missing; the keyboard is closed through the promo field's window token before
                // any coupon work or dialog.
                val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager?
                inputMethodManager!!.hideSoftInputFromWindow(fragment.binding.c.promoInput.windowToken, 0)
                // With no campaign promotion active the coupon is applied at once; otherwise the
                // user must confirm, because applying it removes the current discount.
                if (AppPreferences.getInstance().campaignPromotion == null) {
                    CartFragment.applyCoupon(fragment)
                    return
                }
                val translateOrDefault = AppPreferences.getInstance().translateOrDefault("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed")
                // Locale.ROOT keeps the upper-casing of the button labels independent of the
                // device locale's casing rules.
                val locale = Locale.ROOT
                activity.showPromptAlertDialog("", translateOrDefault, AppPreferences.getInstance().translate("ok").uppercase(locale), CartAlertClickListener(fragment, 1), AppPreferences.getInstance().translate("cancel").uppercase(locale), DismissClickListener.DISMISS_2)
                return
            }
            // Selector 4 expects a MainActivity host. On the cart tab it hides the toolbar
            // container, shows the panel only when advance ordering is allowed, and wires the
            // panel image to listener code 0, and it prints and swallows any exception from the
            // binding.
            4 -> {
                activity as MainActivity
                val clickListener = ExpandCartPanelClickListener(fragment, 0)
                if (activity.selectedMenuId == R.id.nav_cart) {
                    try {
                        activity.binding.toolbar.container.visibility = View.GONE
                        activity.binding.toolbar.panelLayout.visibility = if (AppPreferences.getInstance().concept!!.allowAdvanceOrder) View.VISIBLE else View.GONE
                        activity.binding.toolbar.panelImage.setOnClickListener(clickListener)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // This check reads panelLayout visibility after the block above may have set it,
                // so that assignment must run first. The tooltip appears only with no pending
                // schedule time, advance ordering allowed, the cart tab selected and the panel
                // visible.
                if (!(fragment.pendingScheduleTime != null) && AppPreferences.getInstance().concept!!.allowAdvanceOrder && activity.selectedMenuId == R.id.nav_cart && activity.binding.toolbar.panelLayout.visibility == View.VISIBLE) {
                    try {
                        activity.binding.scheduleTooltip.visibility = View.VISIBLE
                        // postDelayed hides the tooltip again 3000 ms later.
                        activity.binding.scheduleTooltip.postDelayed({ activity.binding.scheduleTooltip.visibility = View.GONE }, 3000L)
                        return
                    } catch (e2: java.lang.Exception) {
                        e2.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
            // Selector 5 repeats selector 4 for a NavigationActivity host, using
            // currentNavigationId, the MiscUtils show and hide helpers, and listener code 1.
            5 -> {
                activity as NavigationActivity
                val clickListener2 = ExpandCartPanelClickListener(fragment, 1)
                if (activity.currentNavigationId == R.id.nav_cart) {
                    try {
                        MiscUtils.hide(activity.binding.toolbar.container)
                        activity.binding.toolbar.panelLayout.visibility = if (AppPreferences.getInstance().concept!!.allowAdvanceOrder) View.VISIBLE else View.GONE
                        activity.binding.toolbar.panelImage.setOnClickListener(clickListener2)
                    } catch (e3: java.lang.Exception) {
                        e3.printStackTrace()
                    }
                }
                if (!(fragment.pendingScheduleTime != null) && AppPreferences.getInstance().concept!!.allowAdvanceOrder && activity.currentNavigationId == R.id.nav_cart && activity.binding.toolbar.panelLayout.visibility == View.VISIBLE) {
                    try {
                        // the schedule hint of the activity's layout (MainActivity binds it as scheduleTooltip)
                        val scheduleTooltip = activity.findViewById<View>(2131363615)!!
                        MiscUtils.show(scheduleTooltip)
                        scheduleTooltip.postDelayed({ MiscUtils.hide(scheduleTooltip) }, 3000L)
                        return
                    } catch (e4: java.lang.Exception) {
                        e4.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
            // Selector 6 closes open dialogs and builds the promised-time dialog for
            // AppPreferences.orderStore, which must be non-null, passing the store's coordinates,
            // localized name, image, pickup promised time and the current order type.
            6 -> {
                activity as BaseActivity
                activity.dismissDialogs()
                val store = AppPreferences.getInstance().orderStore!!
                val lat = store.attributes.lat
                val lon = store.attributes.lng
                val name = store.attributes.getName(AppHelper.getInstance().savedLanguageTag)
                val latLng = LatLng(lat, lon)
                val image = store.attributes.image
                val promisedTime = store.attributes.promisedTimeDelta.pickup
                val orderType = AppPreferences.getInstance().getOrderType()
                // The scheduled flag is true whenever the fragment has any selectedStoreId.
                val isScheduled = fragment.selectedStoreId != null
                val presenter = CouponCardClickHandler(0, fragment, activity)
                val promisedTimeDialog = PromisedTimeDialogFragment()
                promisedTimeDialog.presenter = presenter
                promisedTimeDialog.orderType = orderType
                promisedTimeDialog.location = latLng
                promisedTimeDialog.minutes = promisedTime
                promisedTimeDialog.address = name
                promisedTimeDialog.imageUrl = image
                promisedTimeDialog.scheduled = isScheduled
                // The dialog is stored on the fragment before showing, and show() is called
                // through that field.
                fragment.scheduleFragment = promisedTimeDialog
                // Back presses and taps outside the dialog do not dismiss it.
                promisedTimeDialog.setCancelable(false)
                // the dialog is only shown while the cart tab is the selected one
                var selectedNavigationId: Int? = null
                (fragment.activity as? MainActivity)?.let { selectedNavigationId = it.selectedMenuId }
                (fragment.activity as? NavigationActivity)?.let { selectedNavigationId = it.currentNavigationId }
                // The tab is read from the fragment's own host, not from the argument; when that
                // host is neither activity type the id stays null and the dialog is built but
                // never shown.
                if (selectedNavigationId == R.id.nav_cart) {
                    fragment.scheduleFragment?.show(activity.supportFragmentManager, PromisedTimeDialogFragment::class.java.toString())
                    return
                }
                return
            }
            7 -> {
                activity as BaseActivity
                activity.dismissDialogs()
                val intent = Intent(activity, PaymentActivity::class.java)
                // Selector 7 passes scheduling extras only when shouldShowDefaultDate is false:
                // isScheduled true, lastUpdateDate formatted by formatTime12h, and the raw
                // pendingScheduleTime. Otherwise the intent carries only totalPrice, as a Double.
                if (!fragment.shouldShowDefaultDate) {
                    intent.putExtra("isScheduled", true)
                    intent.putExtra("goodSelectedDate", AppUtils.formatTime12h(fragment.lastUpdateDate))
                    intent.putExtra("goodDaySelected", fragment.pendingScheduleTime)
                }
                intent.putExtra("totalPrice", fragment.pendingAmount)
                activity.startActivity(intent)
                return
            }
            else -> {
                (activity as BaseActivity).dismissDialogs()
                // The remaining selectors navigate to upsell. This path sends the chosen schedule,
                // and the path below sends isScheduled false.
                if (!fragment.shouldShowDefaultDate) {
                    val navController = NavigationHelper.findNavController(fragment)
                    val formatTime12h = AppUtils.formatTime12h(fragment.lastUpdateDate)
                    val pendingScheduleTime = fragment.pendingScheduleTime
                    // The Double total is narrowed to Float, so 19.99 arrives as the nearest
                    // float, about 19.9899998.
                    val totalPrice = fragment.pendingAmount.toFloat()
                    // If the controller, current destination, action or target node is missing,
                    // the action ends silently without navigating.
                    if (navController != null) {
                        val destination = navController.currentDestination
                        if (destination != null) {
                            // navigate only when the checkout action leads to a known destination
                            val action = destination.getAction(R.id.action_cart_to_upsell)
                            if (action != null) {
                                // A destination that is itself a NavGraph is searched directly,
                                // and any other destination is looked up in its parent graph.
                                val graph = if (destination is androidx.navigation.NavGraph) {
                                    destination
                                } else {
                                    destination.parent
                                }
                                // A destinationId of 0 means the action has no target, and
                                // findNode checks that the target exists before navigate() is
                                // called.
                                if (action.destinationId != 0 && graph != null && graph.findNode(action.destinationId) != null) {
                                    val bundle = Bundle()
                                    bundle.putBoolean("isScheduled", true)
                                    bundle.putString("goodSelectedDate", formatTime12h)
                                    bundle.putString("goodDaySelected", pendingScheduleTime)
                                    bundle.putFloat("totalPrice", totalPrice)
                                    navController.navigate(R.id.action_cart_to_upsell, bundle, null)
                                    return
                                }
                                return
                            }
                            return
                        }
                        return
                    }
                    return
                }
                val navController2 = NavigationHelper.findNavController(fragment)
                val totalPrice2 = fragment.pendingAmount.toFloat()
                if (navController2 != null) {
                    val destination2 = navController2.currentDestination
                    if (destination2 != null) {
                        val action2 = destination2.getAction(R.id.action_cart_to_upsell)
                        if (action2 != null) {
                            val graph2 = if (destination2 is androidx.navigation.NavGraph) {
                                destination2
                            } else {
                                destination2.parent
                            }
                            if (action2.destinationId != 0 && graph2 != null && graph2.findNode(action2.destinationId) != null) {
                                val bundle2 = Bundle()
                                bundle2.putBoolean("isScheduled", false)
                                // The date keys are put with explicit nulls, so they exist in the
                                // bundle with null values rather than being absent.
                                bundle2.putString("goodSelectedDate", null)
                                bundle2.putString("goodDaySelected", null)
                                bundle2.putFloat("totalPrice", totalPrice2)
                                navController2.navigate(R.id.action_cart_to_upsell, bundle2, null)
                                return
                            }
                            return
                        }
                        return
                    }
                    return
                }
                return
            }
        }
    }
}
