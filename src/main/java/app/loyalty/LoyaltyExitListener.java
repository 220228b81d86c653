/*
 * Dialog button listener that closes the dialog and then passes a back press to the loyalty
 * activity.
 */
package app.loyalty;

import android.content.DialogInterface;

import com.ixravel.loyalty.LoyaltyActivity;

public final class LoyaltyExitListener implements DialogInterface.OnClickListener {
    public final LoyaltyActivity activity;

    public LoyaltyExitListener(LoyaltyActivity loyaltyActivity) {
        this.activity = loyaltyActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        // Dismiss first so the dialog is closed before the activity reacts to the back press.
        dialogInterface.dismiss();
        this.activity.onBackPressed();
    }
}
