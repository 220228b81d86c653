/*
 * Handles the saved-cards dialog's three buttons by action number. Action 0 acts on the proceed
 * button. If cardSelected is set, it only resets the dialog's selection state. Otherwise it opens
 * a CVV dialog for the selected card through the controller's activity. Action 1 asks the
 * controller to dismiss, and any other action asks it to dismiss and retry. Each path does nothing
 * when the dialog has no controller.
 */
package payment.cards;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import app.payment.CardPaymentData;
import app.payment.PaymentDialogController;

public final class SavedCardsClickListener implements View.OnClickListener {
    public final int action;
    public final SavedCardsDialogFragment dialog;

    public SavedCardsClickListener(SavedCardsDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SavedCardsDialogFragment savedCardsDialogFragment = this.dialog;
        // action 0: proceed with the selected card, 1: close, otherwise: use a new card
        switch (this.action) {
            case 0:
                // While cardSelected is true, the proceed button leaves that state and does not
                // start a payment.
                if (!savedCardsDialogFragment.cardSelected) {
                    CustomerCard customerCard = savedCardsDialogFragment.selectedCard;
                    // Nothing happens when no card has been chosen or no controller is attached.
                    if (customerCard != null) {
                        PaymentDialogController paymentDialogController = savedCardsDialogFragment.listener;
                        if (paymentDialogController != null) {
                            String orderId = paymentDialogController.orderId;
                            PaymentActivity paymentActivity = paymentDialogController.activity;
                            try {
                                FragmentManager fragmentManager = paymentActivity.getSupportFragmentManager();
                                // The CVV dialog is only shown when the activity says a fragment
                                // transaction can go ahead, otherwise the click is dropped.
                                if (paymentActivity.isCanProceedFragmentTransaction(fragmentManager)) {
                                    CardPaymentData cardPaymentData = new CardPaymentData(paymentActivity, customerCard, orderId);
                                    CvvDialogFragment dialog1 = new CvvDialogFragment();
                                    dialog1.presenter = cardPaymentData;
                                    dialog1.card = customerCard;
                                    // Stored on the activity, in the field that
                                    // CvvDialogFragment.onCancel later dismisses through its
                                    // presenter's activity.
                                    paymentActivity.confirmDialog = dialog1;
                                    // Not cancelable, so the back key and touches outside do not
                                    // close it.
                                    dialog1.setCancelable(false);
                                    paymentActivity.confirmDialog.show(fragmentManager, CvvDialogFragment.class.toString());
                                    break;
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                } else {
                    savedCardsDialogFragment.resetSelectionState();
                    break;
                }
                break;
            case 1:
                PaymentDialogController paymentDialogController2 = savedCardsDialogFragment.listener;
                if (paymentDialogController2 != null) {
                    paymentDialogController2.dismissDialog();
                    break;
                }
                break;
            default:
                PaymentDialogController paymentDialogController3 = savedCardsDialogFragment.listener;
                if (paymentDialogController3 != null) {
                    // The new-card button closes the dialog through the controller and then asks
                    // it to retry.
                    paymentDialogController3.dismissAndRetry();
                    break;
                }
                break;
        }
    }
}
