/*
 * Handles the buttons of the card-failure dialog: one mode switches the order to cash payment, and
 * any other mode just closes the dialogs.
 */
package app.payment;

import android.content.DialogInterface;

import com.ixravel.payment.views.PaymentActivity;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {

    public final PaymentActivity activity;
    public final int mode;

    public DialogClickListener(final PaymentActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored. In both branches the processing dialog is closed before
        // the clicked dialog. Only mode 0 then calls selectCashPayment.
        PaymentActivity activity = this.activity;switch(this.mode){case 0:if(activity.processingDialog!=null){activity.processingDialog.dismissAllowingStateLoss();}

    dialogInterface.dismiss();activity.selectCashPayment();return;default:if(activity.processingDialog!=null){activity.processingDialog.dismissAllowingStateLoss();}

    dialogInterface.dismiss();return;}

    }
}
