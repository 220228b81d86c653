/*
 * Routes taps through one listener whose integer type chooses the action and fixes how the three
 * untyped slots are cast. Type 0 forwards a category and optional item to a menu selection
 * handler. Type 1 confirms an order-type choice and closes the dialog. Type 2 replays a click on
 * an address-label row. Type 3 records a delivery address and time slot on the pre-made
 * subscription activity. Any other type opens map directions to a store for an order. A slot
 * holding the wrong class for its type throws ClassCastException when clicked.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.google.android.material.card.MaterialCardView
import com.ixravel.fulladdress.adapter.AddressLabelAdapter
import com.ixravel.fulladdress.model.AddressLabel
import com.ixravel.history.views.OrderFragment
import com.ixravel.order.views.OrderTypeDialogFragment
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.subscription.premade.adapter.DeliveryAddressAdapter
import com.ixravel.subscription.premade.views.PreMadeStep1Activity
import app.menu.callbacks.MenuSelectionHandler
import app.navigation.NavigationHelper
import androidx.fragment.app.setFragmentResult
import app.core.AppUtils
import carthelpers.CartHelper

/**
 * Click listener shared by several screens; [type] selects which action runs
 * and how [first], [second] and [third] are interpreted.
 */
class MultiClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Int
) : View.OnClickListener {

    /**
     * Puts the adapter, address and time slot into first, second and third and fixes the type at
     * 3.
     */
    constructor(
        adapter: DeliveryAddressAdapter,
        address: Address,
        position: Int,
        timeSlot: String
    ) : this(adapter, address, timeSlot, 3)

    /** The order type dialog's option card: first the card, then the dialog, then the option's layout. */
    constructor(card: MaterialCardView, fragment: OrderTypeDialogFragment, layout: ConstraintLayout) : this(card, fragment, layout, 1)

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val menuItemCallback = first as MenuSelectionHandler
                val menuCategory = second as MenuCategory
                val menuItem = third as MenuItem?
                menuItemCallback.invoke(menuCategory, menuItem)
            }

            1 -> {
                val fragment = second as OrderTypeDialogFragment
                // The tapped card's stroke takes the app's primary color before the dialog closes.
                val currentTheme = AppUtils.getPrimaryColor()
                (first as MaterialCardView).strokeColor = currentTheme
                val orderTypeBinding = third as ConstraintLayout
                // The option's layout carries its OrderType in its tag; a missing or differently
                // typed tag throws here.
                val args = bundleOf("orderType" to (orderTypeBinding.tag as OrderType).value)
                // The result is posted under CartHelper.ORDER_TYPE_RESULT first, and the dialog is
                // popped after.
                fragment.setFragmentResult(CartHelper.ORDER_TYPE_RESULT, args)
                NavigationHelper.findNavController(fragment).popBackStack()
            }

            2 -> {
                // The adapter selects the label from its row's own click.
                val selectedViewHolder = second as AddressLabelAdapter.ViewHolder?
                selectedViewHolder?.itemView?.performClick()
            }

            3 -> {
                // The time slot and address id go into the activity's fields, and the same id
                // becomes the adapter's selection.
                val activity: PreMadeStep1Activity = (first as DeliveryAddressAdapter).activity
                activity.selectedTimeSlot = third as String
                val addressId = (second as Address).id
                activity.selectedDeliveryId = addressId
                val deliveryAddressAdapter = activity.deliveryAddressAdapter
                deliveryAddressAdapter.selectedAddressId = addressId
                // Rebinds every row rather than one, since the previously selected row, whose
                // position isn't known here, also has to redraw.
                deliveryAddressAdapter.notifyDataSetChanged()

            }

            else -> {
                val orderDetails = second as OrderDetails
                val fragment = third as OrderFragment
                // With no store the tap does nothing.
                val store = first as Store?

                store?.let { tempStore ->
                    if (!orderDetails.deliveryOption.equals(
                            "to-go",
                            true
                        ) && !orderDetails.deliveryOption.equals(
                            "pickup",
                            true
                        ) && !orderDetails.deliveryOption.equals("امسك", true)
                    ) {
                        // Any delivery option other than to-go, pickup or the Arabic term gets
                        // driving directions in a browser-style URI. The origin value is the
                        // customer's latitude and longitude.
                        val uri = Uri.Builder()
                            .scheme("https")
                            .authority("www.google.com")
                            .appendPath("maps")
                            .appendPath("dir")
                            .appendPath("")
                            .appendQueryParameter("api", "1")
                            .appendQueryParameter("travelmode", "driving")
                            .appendQueryParameter(
                                "origin",
                                "${orderDetails?.customerLat},${orderDetails?.customerLng}"
                            )
                            .appendQueryParameter(
                                "destination",
                                "${tempStore.attributes.lat},${tempStore.attributes.lng}"
                            )

                        // The directions URI is only launched while the activity is alive and the
                        // fragment is added and visible; Fragment.startActivity throws
                        // IllegalStateException when the fragment is not attached.
                        val activity: Activity? = fragment.activity

                        activity?.let {
                            if (!activity.isDestroyed && !activity.isFinishing && fragment.isVisible && fragment.isAdded) {
                                val mapIntent = Intent(Intent.ACTION_VIEW, uri.build())
                                fragment.startActivity(mapIntent)
                            }
                        }


                    } else {
                        // Pickup-style options reach this branch, matched ignoring case, so
                        // "Pickup" or "TO-GO" both do. A null delivery option fails every match
                        // and takes the directions branch instead. The URI centres the map on the
                        // store at zoom level 16.
                        val gmmIntentUri = Uri.parse(
                            "geo:" + tempStore.attributes.lat + "," + tempStore.attributes.lng + "?z=16"
                        )
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                        // Restricted to the Google Maps app; if it is not installed, startActivity
                        // throws ActivityNotFoundException.
                        mapIntent.setPackage("com.google.android.apps.maps")

                        val activity: Activity? = fragment.activity

                        activity?.let {
                            // Same lifecycle guard as the directions branch.
                            if (!activity.isDestroyed && !activity.isFinishing && fragment.isVisible && fragment.isAdded) {

                                fragment.startActivity(mapIntent)

                            }
                        }
                    }

                }
            }
        }

    }
}
