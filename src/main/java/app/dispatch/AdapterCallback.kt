/*
 * Routes one callback object to different screens, depending on what target is and on kind. As a
 * Runnable it completes the account screen's reload for kind 3. As the address form's OnAction it
 * saves a new address through the API and then refetches the delivery addresses.
 * onModifierItemSelected changes the selected size through either a sizes adapter or an item
 * fragment. Every path casts the shared target to the type it needs, so a mismatched target throws
 * ClassCastException.
 */
package app.dispatch

import app.account.ui.AddressClickListener
import app.adapters.SizeTimelineCartCouponAdapter
import app.api.ApiClient
import app.session.ResponseCallback
import com.ixravel.account.views.AccountActivity
import com.ixravel.fulladdress.view.FullAddressFragment
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody
import ui.ViewUtils
import app.menu.MenuPresenter
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.solosdk.api.models.objects.ModifierItem

/**
 * A callback handed to a helper that reports back to the screen that made it; kind tells the
 * callers apart (3: the account screen's cards refill, posted after its views are set up; 4: an
 * address confirmed in the full address form opened from the account screen; 5: the edit profile
 * screen's card delete buttons; 8: the notification center's swipe-to-delete rows).
 */
class AdapterCallback(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable, FullAddressFragment.OnAction {
    /** The screen the swipe helper reports to. */
    val fragment: Any?
        get() = target

    /** The screen whose card list the delete buttons act on. */
    val activity: Any?
        get() = target

    /** Kind 6, the item screen's meal sizes: the tapped size becomes the item's size and the sizes redraw. */
    fun onModifierItemSelected(item: ModifierItem) {
        // The adapter path is tried first with a safe cast. Any other target is cast hard to
        // MenuItemFragment below.
        val sizes = target as? SizeTimelineCartCouponAdapter
        if (sizes != null) {
            (sizes.data as MenuPresenter).selectSize(item.id)
            sizes.notifyDataSetChanged()
            return
        }
        val fragment = target as MenuItemFragment
        (fragment.menuPresenter as MenuPresenter).selectSize(item.id)
        // If the fragment has no component adapter, only the presenter's selection changes and
        // nothing is redrawn.
        fragment.componentAdapter?.notifyDataSetChanged()
    }

    override fun run() {
        when (kind) {
            // Every other kind does nothing when run.
            3 -> (target as AccountActivity).onReloadComplete()
        }
    }

    /** The address is created for the signed-in customer, then the account's addresses are fetched again. */
    override fun onConfirm(address: CreateCustomerAddressBody) {
        val activity = (target as AddressClickListener).activity
        // The loading dialog is shown before the request. This callback dismisses it only in the
        // error path and leaves it as is on success.
        activity.showLoadingDialog()
        ApiClient.createCustomerApi().addCustomerAddress(address, ViewUtils.getCustomerId(), object : ResponseCallback {
            override fun onSuccess(response: Any?) {
                activity.presenter.fetchDeliveryAddresses()
            }

            override fun onError(error: Any?) {
                activity.dismissDialogs()
            }
        })
    }
}
