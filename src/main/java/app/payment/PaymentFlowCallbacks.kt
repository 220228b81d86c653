/*
 * Reacts to the card payment flow's events for one PaymentSession. A back press logs and closes
 * dialogs, a failure reports and dismisses, and a submit shows loading. A success either rejects a
 * card whose BIN is not supported or opens the save-card dialog with the token. Every handler
 * except the BIN rejection reads presenter.session!!, so the session must be set before the flow
 * calls back, or a NullPointerException is thrown.
 */
package app.payment

import androidx.fragment.app.FragmentManager
import app.core.AppPreferences
import app.core.AppUtils
import app.core.MessageSeverity
import com.garvatro.frames.api.PaymentFlowHandler
import com.garvatro.tokenization.model.TokenDetails
import com.google.gson.Gson
import com.ixravel.base.BaseActivity
import com.ixravel.payment.views.PaymentActivity
import payment.cards.SaveCardDialogFragment

/**
 * Handles the callbacks of the card payment flow.
 *
 * @property presenter The session that owns these callbacks.
 */
internal class PaymentFlowCallbacks(val presenter: PaymentSession) : PaymentFlowHandler {

    override fun onBackPressed() {
        val session = presenter.session!!
        val activity = session.activity as PaymentActivity
        val orderId = session.orderId

        AppUtils.logOrderMessage(MessageSeverity.INFO,
                orderId,
                activity.presenter.paymentGatewayName,
                "Card Payment onBackPressed")

        // The same back-press text is logged a second time at WARNING level after the INFO entry.
        AppUtils.logOrderMessage(MessageSeverity.WARNING,
                orderId,
                activity.presenter.paymentGatewayName,
                "Card Payment onBackPressed")

        // dismissAllowingStateLoss lets the dialogs close even after the activity has saved its
        // state, where a plain dismiss would throw.
        if (activity.processingDialog.isAdded) {
            activity.processingDialog.dismissAllowingStateLoss()
        }

        this.presenter.dismissAllowingStateLoss()
    }

    override fun onFailure(errorMessage: String) {
        val session = presenter.session!!
        val orderId = session.orderId
        val activity = session.activity as PaymentActivity

        // The error toast and the ERROR log carry the same reason text from the payment flow.
        AppUtils.showError("Cafely - Order ID: $orderId -> ${activity.presenter.paymentGatewayName} Card Payment Failed (Reason: $errorMessage)")

        AppUtils.logOrderMessage(MessageSeverity.ERROR,
                orderId,
                activity.presenter.paymentGatewayName,
                "Card Payment Failed (Reason: $errorMessage)")

        activity.dismissDialogs()
    }

    override fun onSubmit() {
        val activity = presenter.session!!.activity as PaymentActivity
        activity.showLoadingDialog()
    }

    override fun onSuccess(tokenDetails: TokenDetails) {
        Gson().toJson(tokenDetails)

        // This check applies only when filterBins is set. A token whose bin is missing from
        // supportedBins shows an alert on the host activity and returns before any loading dialog
        // is shown.
        if (presenter.filterBins && !HashSet(listOf(*PaymentSession.supportedBins)).contains(tokenDetails.bin)) {
            (presenter.hostActivity as BaseActivity).showAlertDialog("", AppPreferences.getInstance().translateOrDefault("sorry_error_payment_mada", "Sorry we can't process your payment request at the moment." + " Please try a mada card."))

            return
        }

        val session = presenter.session!!
        val activity = session.activity as PaymentActivity
        activity.showLoadingDialog()

        // The fragment manager stored on the session is cast here, so it must be an androidx
        // FragmentManager.
        val fragmentManager = session.fragmentManager as FragmentManager
        // If a transaction is not allowed right now, the loading dialog stays up and no save-card
        // dialog is shown.
        if (activity.isCanProceedFragmentTransaction(fragmentManager)) {
            // The token and session go to SaveCardPresenter, and the dialog is recorded as the
            // activity's paymentDialog before it is shown.
            val nb = SaveCardPresenter(1, session, tokenDetails)
            val fragment = SaveCardDialogFragment()
            fragment.presenter = nb
            activity.paymentDialog = fragment
            if (!fragment.isAdded) {
                // The dialog is made non-cancelable, so back presses or outside touches cannot
                // close it.
                fragment.isCancelable = false
                fragment.show(fragmentManager, SaveCardDialogFragment::class.java.toString())
            }
        }
    }
}
