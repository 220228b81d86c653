/*
 * Confirms swapping one discount for another. On click it dismisses the dialog, clears the stored
 * coupon from app preferences and shows a loading dialog. It then has the fragment's presenter
 * load the chosen campaign as JSON and redeem it.
 */
package app.loyalty

import android.content.DialogInterface
import app.core.AppPreferences
import com.google.gson.Gson
import com.ixravel.base.BaseActivity
import com.ixravel.digitalcoupons.views.DigitalCouponsFragment
import com.ixravel.solosdk.api.models.objects.Campaign

/**
 * OK on "only one discount at a time" in the coupons list: the applied coupon is dropped, then the
 * chosen campaign is redeemed for the cart.
 */
class DiscountConfirmListener(
    private val activity: BaseActivity,
    private val fragment: DigitalCouponsFragment,
    private val campaign: Campaign,
) : DialogInterface.OnClickListener {
    /**
     * which is ignored, so any button wired to this listener runs the same swap.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        AppPreferences.getInstance().couponCode = null
        AppPreferences.getInstance().couponName = null
        AppPreferences.getInstance().couponMenuItem = null
        AppPreferences.getInstance().setCouponToAdd(null)
        activity.showLoadingDialog()
        fragment.digitalCouponsPresenter.loadCoupon(Gson().toJson(campaign))
        fragment.digitalCouponsPresenter.redeemCoupon()
    }
}
