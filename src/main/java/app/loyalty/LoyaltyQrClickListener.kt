/*
 * Handles clicks on the QR screen: kind 0 acts as back navigation, and any other kind redeems the
 * activity's points.
 */
package app.loyalty

import android.view.View
import com.ixravel.loyalty.LoyaltyQrActivity

class LoyaltyQrClickListener(private val activity: LoyaltyQrActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val qrActivity = activity
        when (kind) {
    0 -> {

			qrActivity.onBackPressed()

	}
	else -> {
        // With zero points no loading dialog appears and no request is sent.
        if (qrActivity.points != 0) {
            qrActivity.showLoadingDialog()
            qrActivity.presenter.redeemPoints(qrActivity.points)
        }
    }
    }
    }
}
