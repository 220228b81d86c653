/*
 * Handles two kinds of click on the redeem dialog, chosen by initialKind: 0 fills pointsInput with
 * the whole current loyalty balance, and any other value closes this dialog and the owning
 * activity's loyaltyDialog.
 */
package app.loyalty

import android.view.View
import app.core.AppUtils
import com.ixravel.loyalty.LoyaltyActivity

class LoyaltyDialogClickListener(private val owner: RedeemLoyaltyDialog, private val initialKind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = owner
        when (initialKind) {
    0 -> {

            // With no loyalty loaded the click does nothing.
            dialog.loyalty?.let {
                // Fill the input with the whole current balance
                val pointsToRedeem = (it.attributes.currentBalanceAmount).toInt()
                dialog.binding.pointsInput.setText(AppUtils.toWesternDigits("$pointsToRedeem"))
            }


	}
    else -> {
            dialog.dismiss()
        ((dialog.listener ?: throw Error("onAction should not be null")) as LoyaltyActivity).apply {
        loyaltyDialog?.apply {
            dismiss()
            loyaltyDialog = null
        }
        }
    }
        }
    }
}
