/*
 * Handles the save-card prompt's buttons by action number. Action 1 closes the payment activity's
 * payment dialog if it is added, then calls PaymentActivity.submitPayment with the stored token,
 * null, true and the session's order id. Every other action declines through the presenter. It
 * reads the presenter's paymentData and tokenDetails, so both must be filled in before the dialog
 * is shown.
 */
package payment.cards;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.garvatro.tokenization.model.TokenDetails;
import com.ixravel.payment.views.PaymentActivity;

import app.payment.PaymentSession;
import app.payment.SaveCardPresenter;

public final class SaveCardClickListener implements View.OnClickListener {
    public final int action;
    public final SaveCardDialogFragment dialog;

    public SaveCardClickListener(SaveCardDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // action 0: close, 1: save the card and pay, otherwise: decline
        switch (this.action) {
            case 0:
                this.dialog.presenter.decline();
                return;
            case 1:
                SaveCardPresenter navigationBinding = this.dialog.presenter;
                // paymentData and its activity are cast, so they must be a PaymentSession.Session
                // and a PaymentActivity, or a ClassCastException is thrown.
                PaymentSession.Session viewModelLazy = (PaymentSession.Session) navigationBinding.paymentData;
                DialogFragment paymentDialog = ((PaymentActivity) viewModelLazy.activity).paymentDialog;
                PaymentActivity paymentActivity = (PaymentActivity) viewModelLazy.activity;
                // The isAdded check skips a dialog that is not attached, and
                // dismissAllowingStateLoss still works after the activity has saved its state.
                if (paymentDialog != null && paymentDialog.isAdded()) {
                    paymentActivity.paymentDialog.dismissAllowingStateLoss();
                }
                TokenDetails tokenDetails = (TokenDetails) navigationBinding.tokenDetails;
                // A missing tokenDetails is passed on as a null token and does not stop the
                // submission.
                PaymentActivity.submitPayment(paymentActivity, tokenDetails != null ? tokenDetails.getToken() : null, null, true, viewModelLazy.orderId);
                return;
            default:
                this.dialog.presenter.decline();
                return;
        }
    }
}
