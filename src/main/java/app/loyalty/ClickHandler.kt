/*
 * A single View.OnClickListener that chooses one of many screen actions from an integer type and
 * runs it on the stored target and payload. Each branch of onClick casts target and payload to the
 * types that kind expects, then calls into that screen's presenter, adapter or fragment. Some
 * kinds send a network request through ApiClient.enqueue with headers from ApiConfig and hand the
 * reply to a callback object. A kind paired with objects of the wrong types fails with a
 * ClassCastException when clicked. Any type value outside 0 to 16 falls through to the
 * order-status action.
 */
package app.loyalty

import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ModifierAdapter
import app.api.ApiClient
import app.api2.ApiService
import app.api2.NotificationApi
import app.api2.OrderApi
import app.callbacks.ComboSelectionManager
import app.ui3.PromotionViewHolder
import app.cart.OrderCallback
import app.cart.ui.PromoDialogFragment
import app.cart.ui.MenuPromosDialogFragment
import app.cart.ui.UiHelpers
import app.cart2.MenuView
import app.cart2.UpsellArgs
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import app.dispatch2.DispatchLambda
import app.favorites.ActivityAction
import app.menu.callbacks.CategoryNavigator
import app.menuitem.load.AddressDeleteCallback
import app.menuitem.load.OrderFlowView
import app.menuitem.load.OrderLocationPresenter
import app.promotions.PromotionFragmentLambda
import app.session.ApiConfig
import app.ui.callbacks.ActionDispatcher
import app.util.MiscUtils
import app.view.ViewUtils
import com.google.gson.JsonObject
import com.ixravel.base.BaseActivity
import com.ixravel.elvetro.adapter.ColorListAdapter
import com.ixravel.elvetro.adapter.CustomerCarAdapter
import com.ixravel.history.views.OrderFragment
import com.ixravel.loyalty.LoyaltyActivity
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter
import com.ixravel.newmenu.adapter.PopularMenuItemAdapter
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.notification.views.NotificationsFragment
import com.ixravel.order.viewholders.AddressViewHolder
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.payment.savedcards.adapter.SavedCardsAdapter
import com.ixravel.payment.views.PaymentActivity
import com.ixravel.promotions.views.PromotionFragment
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.CustomerCard
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar
import com.ixravel.upsell.UpsellFragment
import com.ixravel.upsell.UpsellViewHolder
import coupon.NotificationCallback
import kotlin.jvm.internal.Ref

// Shared click listener; [type] selects which action runs on [target] with [payload].
class ClickHandler : View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 to 16 each have their own branch, and every other
     * value runs the else branch.
     */
    @JvmField
    val type: Int
    /**
     * The object the action works on, such as an adapter, fragment, dialog or view holder,
     * depending on type.
     */
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?

    constructor(type: Int, target: Any?, payload: Any?) {
        this.type = type
        this.target = target
        this.payload = payload
    }

    /**
     * Takes the adapter first and the type last. It stores the same three fields as the primary
     * constructor, with the adapter as target.
     */
    constructor(target: RecyclerView.Adapter<*>, payload: Any?, position: Int, type: Int) {
        this.type = type
        this.target = target
        this.payload = payload
    }

    /**
     * The casts in each branch are unchecked, so the creator must pair every type with objects of
     * exactly the types that branch casts to.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Redeem-points confirm: nothing happens when the input is empty.
                val binding = target as DialogRedeemLoyaltyBinding
                val dialogRef = payload as RedeemLoyaltyDialog
                val input = binding.pointsInput.text.toString()
                if (input.isNotEmpty()) {
                    // A missing listener is a programming error and is raised as Error, not
                    // handled.
                    val listener = dialogRef.listener ?: throw Error("onAction should not be null")
                    // Digits are normalized with toWesternDigits before toInt. Input that still
                    // isn't numeric throws NumberFormatException.
                    val points = AppUtils.toWesternDigits(binding.pointsInput.text.toString()).toInt()
                    val activity = listener as LoyaltyActivity
                    // The loading dialog is shown before the request so the user gets feedback
                    // while redeemPoints runs.
                    activity.showLoadingDialog()
                    activity.presenter.redeemPoints(points)
                }
            }

            1 -> {
                val adapter = target as NewHomeMenuAdapter
                val category = payload as MenuCategory
                val fragment = adapter.categoryListener as NewMenuHomePageFragment
                // The activity is null when the fragment is detached, and then no navigation is
                // posted.
                val act = fragment.activity
                act?.runOnUiThread(CategoryNavigator(fragment, category, 0))
            }

            2 -> {
                val adapter = target as PopularMenuItemAdapter
                val selectedItem = payload as MenuItem
                val newId = selectedItem.id

                // Only the id is passed on. The helper loads the full item asynchronously.
                adapter.menuHelper.loadItemAsync(newId)
            }

            3 -> {
                val dialog = target as AlertDialog
                val fragment = payload as NotificationsFragment

                // The confirm dialog is dismissed before the loading dialog appears so the two
                // don't overlap.
                dialog.dismiss()
                fragment.showLoadingDialog()

                // Throws NullPointerException if the fragment has no presenter yet.
                val presenter = fragment.presenter!!
                val apiClient = ApiClient.getInstance()
                val callback = NotificationCallback(presenter, 1)

                val map2 = ApiConfig.instance.getHeaders()

                // Asks the server to delete every notification by passing "all", and the callback
                // handles the reply.
                apiClient.enqueue((apiClient.service as NotificationApi).deleteNotifications(map2, "all"), callback)
            }

            4 -> {
                val holder = target as AddressViewHolder
                val presenter = holder.presenter as OrderLocationPresenter
                val flowView = presenter.view as OrderFlowView
                // The loading dialog is shown before the search, and it is still showing when the
                // not-found toast appears.
                flowView.showLoadingDialog()

                // This local shadows the class field target. From here on it means the address
                // that was clicked.
                val target = payload as Address

                // These four values record where the match was found, and all of them go to the
                // delete callback.
                var found: Address? = null
                var isDeliveryAddress = false
                var foundInSecondPass = false
                var addressIndex = -1

                //DELIVERY_ADDRESS LOOP

                for (address in presenter.deliveryAddresses as ArrayList<Address>) {
                    // Ids are compared without regard to case, so "A1" matches "a1". The first
                    // match wins.
                    if (address.id.equals(target.id, ignoreCase = true)) {
                        found = address
                        isDeliveryAddress = true
                        // indexOf relies on Address equality, so with equal duplicates it returns
                        // the first one's position.
                        addressIndex = presenter.deliveryAddresses.indexOf(address)
                        break
                    }
                }

                // The flags are set differently here: isDeliveryAddress is false and
                // foundInSecondPass is true.
                if (found == null) {
                    // Second pass over the delivery list
                    for (address in presenter.deliveryAddresses as ArrayList<Address>) {
                        if (address.id.equals(target.id, ignoreCase = true)) {
                            found = address
                            isDeliveryAddress = false
                            foundInSecondPass = true
                            addressIndex = presenter.deliveryAddresses.indexOf(address)
                            break
                        }
                    }
                }

                // Falls back to the other-addresses list. In that case addressIndex is a position
                // in otherAddresses, not in deliveryAddresses.
                if (found == null) {
                    for (a in presenter.otherAddresses as ArrayList<Address>) {
                        if (a.id.equals(target.id, ignoreCase = true)) {
                            found = a
                            isDeliveryAddress = false
                            foundInSecondPass = false
                            addressIndex = presenter.otherAddresses.indexOf(a)
                            break
                        }
                    }
                }

                val finalAddress = found
                if (finalAddress != null) {
                    val apiClient = ApiClient.getInstance()
                    // The current user id serves as the path key for the delete request.
                    val storeKey = AppUtils.getUserId()
                    val addrId = finalAddress.id

                    // The callback gets the list flags and index, which it can use to remove the
                    // entry locally once the server replies.
                    val callback = AddressDeleteCallback(presenter, isDeliveryAddress, addressIndex, foundInSecondPass, finalAddress, target)
                    val map = ApiConfig.instance.getHeaders()
                    apiClient.enqueue((apiClient.service as ApiService).deleteAddress(map, storeKey, addrId), callback)
                } else {
                    // No match in any list means no request is sent, and the user sees a
                    // translated error instead.
                    flowView.showToast(AppPreferences.getInstance().getTranslatedWord("deleting_address_error"))
                }
            }

            5 -> {
                val fragment = target as OrderTypeFragment
                val orderType = payload as OrderType
                // Passes the chosen order type straight to the fragment.
                fragment.selectOrderType(orderType)
            }

            6 -> {
                val dialogFragment = target as MenuPromosDialogFragment
                val closeButton = payload as AppCompatImageButton
                // The flag is cleared before the close button's click is simulated. performClick
                // runs the close listener at once, so that listener already sees it false.
                dialogFragment.finished = false
                closeButton.performClick()

                if (AppPreferences.getInstance().campaignPromo != null) {
                    // This dialog has no cart coordinator (unlike kind 7's), so there is no cart to reset.
                }
            }

            7 -> {
                val dialogFragment = target as PromoDialogFragment
                val closeButton = payload as AppCompatImageButton
                // discountApplied is cleared before the simulated close, in the same order as kind
                // 6.
                dialogFragment.discountApplied = false
                closeButton.performClick()

                // The cart is reset only when a campaign promo is stored and the dialog has a cart
                // coordinator.
                if (AppPreferences.getInstance().campaignPromo != null
                    && dialogFragment.cartCoordinator != null
                ) {
                    dialogFragment.cartCoordinator!!.resetCart()
                }
            }

            8 -> {
                val adapter = target as SavedCardsAdapter
                val card = payload as CustomerCard

                val listener = adapter.listener
                // Marks the chosen card in the adapter and redraws the whole list.
                listener.adapter.selectedCardId = card.id
                listener.adapter.notifyDataSetChanged()

                listener.selectedCard = card

                // Masking with 0xFFFFFF drops the alpha byte, and parseColor then reads six hex
                // digits as opaque. For example, 0x80FF0000 becomes 0xFF0000, then "#FF0000",
                // which is fully opaque red.
                val color = AppUtils.getPrimaryColor(listener.requireDialog().context) and 0xFFFFFF
                val colorHex = String.format("#%06X", color)

                listener.proceedView.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(colorHex))
            }

            9 -> {
                val clickedItem = target as ModifierItem
                val adapter = payload as ModifierAdapter

                // The quantity steps down by one if it is above 1. For example, 3 gives a new
                // quantity of 2 and selected true, 1 gives 1 and selected false, and 0 gives 0 and
                // selected false.
                var delta = clickedItem.attributes.quantity
                val isSelecting = clickedItem.attributes.quantity > 1
                if (isSelecting) {
                    delta -= 1
                }

                // The clicked item's match is looked up in the owning group, and the change is
                // written to that match.
                val group = adapter.owner as ModifierGroup

                val matchingItem = group.modifierItems.firstOrNull {
                    // Uses equals on id, so the first item in the group with the same id is
                    // updated.
                    it.id.equals(clickedItem.id)
                }

                if (matchingItem != null) {
                    var newQuantity = delta
                    if (delta < 1 && isSelecting) {
                        newQuantity = 1
                    }
                    matchingItem.attributes.quantity = newQuantity
                    matchingItem.attributes.isSelected = isSelecting

                    // After the list is redrawn, the group's free-modifier flag is recomputed from
                    // the new quantities. Then the adapter's listener is invoked so dependent
                    // views can refresh.
                    adapter.notifyDataSetChanged()

                    val helper = adapter.data as ComboSelectionManager
                    helper.updateFreeModifierFlag(group)

                    (adapter.listener as DispatchLambda).invoke()
                }
            }

            10 -> {
                val listener = target as PromotionViewHolder
                val campaign = payload as Campaign
                // Passes the campaign and the clicked view to the holder's selection callback.
                listener.onSelect.invoke(campaign, v)
            }

            11 -> {
                val condition = target as Ref.BooleanRef
                val fragment = payload as PromotionFragment

                // When the flag is false, the offer is being availed. When it is true, the stored
                // campaign promotion is being removed.
                if (!condition.element) {
                    // Availing needs at least one item in the cart.
                    if (AppPreferences.getInstance().getCartQuantity() > 0) {
                        if (AppPreferences.getInstance().couponCode != null) {
                            val activity = fragment.activity
                            activity?.let { act ->
                                (act as? BaseActivity)?.let { base ->
                                    PromotionFragmentLambda(fragment, 1).invoke(base)
                                }
                            }
                        } else {
                            // With no coupon code stored, the fragment closes with the "avail"
                            // action.
                            fragment.returnWithAction("avail")
                        }
                    } else {
                        val message = UiHelpers.getLocalizedString("please_add_items_to_your_cart", "Please add items to your cart to avail this offer", "getInstance().getTransla\u2026                        )")
                        // Any exception while showing the empty-cart message is printed and the
                        // click ends quietly.
                        try {
                            val activity = fragment.activity
                            activity?.let { act ->
                                (act as? BaseActivity)?.let { base ->
                                    ActionDispatcher(message, 11).invoke(base)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // All four campaign preferences are cleared before the fragment closes with
                    // "delete".
                    AppPreferences.getInstance().setCampaignPromo(null)
                    AppPreferences.getInstance().setCampaignPromotion(null)
                    AppPreferences.getInstance().setCampaignPromotionMenuItem(null)
                    AppPreferences.getInstance().setCampaignToAdd(null)
                    fragment.returnWithAction("delete")
                }
            }

            12 -> {
                val adapter = target as ColorListAdapter
                val selectedColor = payload as String
                val presenter = adapter.colorSelectionListener.listener
                // Sends the chosen color string to the presenter behind the adapter's listener.
                presenter.onColorSelected(selectedColor)
            }

            13 -> {
                val adapter = target as CustomerCarAdapter

                // Taps do nothing while the adapter is in edit mode.
                if (!adapter.editMode) {
                    val car = payload as CustomerCar
                    val isCurrentlySelected = car.id.equals(adapter.selectedCarId)

                    val fragment = adapter.fragment
                    // Also returns early when the fragment is in edit mode or no customer is
                    // logged in.
                    if (fragment.isEditMode || !CustomerSession.getInstance().isLoggedIn) {
                        return
                    }

                    // Tapping the selected car again deselects it. The empty string marks no
                    // selection, and confirm is disabled until a car is chosen.
                    if (isCurrentlySelected) {
                        fragment.binding.confirmButton.isEnabled = false
                        fragment.adapter!!.selectedCarId = ""
                    } else {
                        fragment.binding.confirmButton.isEnabled = true
                        fragment.adapter!!.selectedCarId = car.id
                    }

                    // Redraws the whole list so the old and new selections both update.
                    fragment.adapter!!.notifyDataSetChanged()
                }
            }

            14 -> {
                val button = target as Button
                val label = button.text.toString()
                // Logs the click with the button's label, then forwards it to the wrapped
                // listener, if there is one, with the button as the view.
                MiscUtils.logViewEvent("onClick", label, v)

                val original = payload as View.OnClickListener?
                original?.onClick(button)
            }

            15 -> {
                val fragment = target as UpsellFragment
                val activity = payload as FragmentActivity?

                if (fragment.canSkip) {
                    // This flag is set and dialogs are dismissed before PaymentActivity starts, so
                    // the upsell screen is not shown over the payment screen.
                    fragment.pendingNavigation = true
                    fragment.dismissDialogs()

                    val intent = Intent(activity, PaymentActivity::class.java)
                    // The three scheduling extras are added only when the fragment has initial
                    // arguments. Their values come from menuItemId and menuCategoryId.
                    if (fragment.hasInitialArgs) {
                        intent.putExtra("isScheduled", true)
                        intent.putExtra("goodSelectedDate", fragment.menuItemId)
                        intent.putExtra("goodDaySelected", fragment.menuCategoryId)
                    }

                    val state = fragment.viewModel
                    // The payment screen always gets the total and the fromUpsellPage marker.
                    intent.putExtra("totalPrice", fragment.total)
                    intent.putExtra("fromUpsellPage", true)
                    fragment.startActivity(intent)

                } else {
                    // If the upsell step can't be skipped, the order is submitted from here, with
                    // a loading dialog shown.
                    fragment.showLoadingDialog()
                    fragment.upsellPresenter.submitOrder()
                }
            }

            16 -> {
                val holder = target as UpsellViewHolder
                val item = payload as MenuItem
                // Items that must be customized open the detail view when their quantity is 0.
                // Otherwise the item is removed and its row's quantity is cleared.
                val requiresCustomization = item.isMustBeCustomized
                val presenter = holder.presenter

                if (requiresCustomization) {
                    if (item.attributes.quantity == 0) {
                        (presenter.view as MenuView).showItemDetail(item)
                    } else {
                        presenter.removeItem(item.id)
                        presenter.clearQuantity(holder.adapterPosition)
                    }
                } else {
                    // Plain items toggle. A nonzero quantity is cleared, and a zero quantity is
                    // raised through changeQuantity with true.
                    if (item.attributes.quantity != 0) {
                        presenter.clearQuantity(holder.adapterPosition)
                    } else {
                        presenter.changeQuantity(holder.adapterPosition, true)
                    }
                }
            }

            else -> {
                // This branch runs for every type value not matched above. It marks the customer
                // as arrived for the given order.
                val fragment = target as OrderFragment
                val details = payload as OrderDetails

                // The activity action runs only while the fragment is attached to a BaseActivity.
                val act = fragment.activity
                act?.let { a ->
                    (a as? BaseActivity)?.let { base ->
                        ActivityAction(1, 8).invoke(base)
                    }
                }

                val presenter = fragment.ordersPresenter
                val orderId = details.id
                val body = JsonObject()
                // The request body sets order-status to customer-arrived, and the order id goes in
                // the request path.
                body.addProperty("order-status", "customer-arrived")

                val apiClient = ApiClient.getInstance()
                val callback = OrderCallback(presenter, 6)

                val map = ApiConfig.instance.getHeaders()
                // Sends the status change with the session headers, and OrderCallback handles the
                // reply.
                apiClient.enqueue((apiClient.service as OrderApi).postOrderStatus(map, orderId, body), callback)
            }
        }
    }
}
