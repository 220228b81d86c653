/*
 * Handles a dialog button press by picking one action from the integer signal. The sender and data
 * arguments are cast to whatever each branch expects. Signal 0 confirms a delivery address. Signal
 * 1 refreshes the toolbar, dismisses the dialog and stores an order type. Any other signal clears
 * the stored coupon state and redeems a coupon through the fragment's presenter.
 */
package app.order.callbacks

import android.content.DialogInterface
import app.core.AppPreferences
import app.menuitem.load.OrderLocationPresenter
import app.notifications.listeners.ActivityToolbarUpdater
import com.ixravel.base.BaseActivity
import com.ixravel.digitalcoupons.views.DigitalCouponFragment
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.OrderType

class OrderDialogClickListener (private val signal: Int, private val sender: Any?, private val data: Any?) : DialogInterface.OnClickListener{

    override fun onClick(dialogInterface: DialogInterface, p1: Int) {

        when(signal){

            0 ->{

                // In this branch sender must be an OrderTypeFragment and data an Address,
                // otherwise the casts throw ClassCastException.
                val fragment = sender as OrderTypeFragment
                val address = data as Address

                // The cart is emptied before the address is stored, so items chosen under a
                // previous address do not carry over.
                AppPreferences.getInstance().cartMenuItemList = ArrayList()
                (fragment.orderPresenter as OrderLocationPresenter).savedAddress = address
                val flag = address.attributes.label

                AppPreferences.getInstance().setOrderType(OrderType.DELIVERY)

                // A label counts only if it is non-null, non-empty and not the literal text "null"
                // in any case; "Home" goes to showAddressSelection, while "" or "NULL" goes to
                // showAddressWithFlag.
                if (flag != null && !flag.equals("null", ignoreCase = true)  && flag.isNotEmpty()){
                    fragment.showAddressSelection(address,true)
                }else{
                    fragment.showAddressWithFlag(address,true)
                }

                fragment.isAddressConfirmed = true

            }

            1 ->{

                val fragment = sender as OrderTypeFragment

                (fragment.activity as? BaseActivity)?.let { ActivityToolbarUpdater(1,4).invoke(it) }

                dialogInterface.dismiss()

                // Null data falls back to OrderType.NONE, but data of any other type makes the
                // cast throw.
                AppPreferences.getInstance().setOrderType((data as OrderType?) ?: OrderType.NONE)

            }

            else ->{

                // This branch reverses the roles: data is the coupon fragment and sender must be a
                // BaseActivity.
                val couponFragment = data as DigitalCouponFragment

                dialogInterface.dismiss()

                // All four coupon fields are cleared before the redeem call, so the presenter
                // starts from an empty coupon state.
                AppPreferences.getInstance().couponCode = null
                AppPreferences.getInstance().couponName = null
                AppPreferences.getInstance().couponMenuItem = null
                AppPreferences.getInstance().setCouponToAdd(null)

                (sender as BaseActivity).showLoadingDialog()
                couponFragment.digitalCouponsPresenter.redeemCoupon()

            }

        }
    }

}
