/*
 * Handles a click on the loyalty screen according to the mode fixed at construction. Mode 0 shows
 * a LearnPointsDialog built from the user's tier name, the activity presenter's tier list and the
 * loyalty. Every other mode checks the current balance and shows either a RedeemLoyaltyDialog or a
 * not-enough-balance alert. The class reads the presenter's tier list and writes the dialog into
 * the activity's loyaltyDialog field, so the activity must have its presenter ready before any
 * click.
 */
package app.loyalty;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.core.AppPreferences;

import com.ixravel.loyalty.LearnPointsDialog;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.List;

/**
 * Click handler for the loyalty screen; mode 0 opens the learn-points dialog, any other mode opens
 * redemption or a balance alert.
 */
public final class OpenLoyaltyDialogClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor; 0 selects the learn-points path, and any other value, negative
     * ones included, takes the balance path.
     */
    public final int mode;
    public final LoyaltyActivity activity;
    public final Loyalty loyalty;

    public OpenLoyaltyDialogClickListener(LoyaltyActivity loyaltyActivity, Loyalty loyalty, int mode) {
        this.mode = mode;
        this.activity = loyaltyActivity;
        this.loyalty = loyalty;
    }

    @Override
    public final void onClick(View view) {
        Loyalty loyalty = this.loyalty;
        LoyaltyActivity loyaltyActivity = this.activity;
        // The switch has only case 0, which ends in a return, so every other mode skips it and
        // reaches the balance check below.
        switch (this.mode) {
            case 0: {
                // A null loyalty makes mode 0 do nothing, but other modes dereference it without a
                // check.
                if (loyalty != null) {
                    // Falls back to the first tier when the user has no tier yet
                    String tierName = loyalty.getAttributes().getLoyaltyTier() == null
                            ? ((Tier) loyaltyActivity.presenter.tiers.get(0)).getName()
                            : loyalty.getAttributes().getLoyaltyTier().getName();
                    // The same tier list used for the fallback name is handed to the dialog, so it
                    // must be non-empty when the user has no tier.
                    List tiers = loyaltyActivity.presenter.tiers;
                    LearnPointsDialog dialog = new LearnPointsDialog();
                    dialog.tierName = tierName;
                    dialog.tiers = tiers;
                    dialog.loyalty = loyalty;
                    dialog.setCancelable(true);
                    // The fragment tag is the class's toString, that is "class " followed by the
                    // dialog's fully qualified name.
                    dialog.show(loyaltyActivity.getSupportFragmentManager(), LearnPointsDialog.class.toString());
                }
                // Returning here keeps mode 0 out of the redemption logic even when loyalty is
                // null.
                return;
            }
        }
        // Only a strictly positive balance opens redemption; zero or negative shows the alert
        // instead.
        if (loyalty.getAttributes().getCurrentBalanceAmount() > 0.0) {
            RedeemLoyaltyDialog redeemDialog = new RedeemLoyaltyDialog();
            redeemDialog.loyalty = loyalty;
            // The dialog gets a main-thread handler so its callbacks can touch views.
            redeemDialog.handler = new Handler(Looper.getMainLooper());
            // Stored on the activity so the loading runnable can check whether this dialog is
            // visible.
            loyaltyActivity.loyaltyDialog = redeemDialog;
            redeemDialog.setCancelable(true);
            // This shows the same instance that was just stored on the activity, so the activity
            // field and the visible dialog stay in step.
            loyaltyActivity.loyaltyDialog.show(loyaltyActivity.getSupportFragmentManager(), RedeemLoyaltyDialog.class.toString());
        } else {
            // The "(x)" placeholder is replaced with the translated, lower-cased currency code of
            // the current country.
            loyaltyActivity.showAlertDialog("",
                    AppPreferences.getInstance()
                            .translateOrDefault("not_enough_balance_amount_message",
                                    "Please make sure you have at least 1 (x) to redeem")
                            .replace("(x)", AppPreferences.getInstance().translate(
                                    AppPreferences.getInstance().getCurrencySettings().getCurrencyCode().toLowerCase())),
                    AppPreferences.getInstance().translate("ok"), new DismissDialogListener(0));
        }
    }
}
