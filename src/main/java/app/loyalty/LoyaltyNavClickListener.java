/*
 * Navigation click listener: mode 0 goes back, and any other mode opens the points history screen
 * for a result with request code 1111.
 */
package app.loyalty;

import android.content.Intent;
import android.view.View;

import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.loyalty.LoyaltyPointsHistory;

public final class LoyaltyNavClickListener implements View.OnClickListener {
    public final int mode;
    public final LoyaltyActivity activity;

    public LoyaltyNavClickListener(LoyaltyActivity loyaltyActivity, int mode) {
        this.mode = mode;
        this.activity =loyaltyActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.activity.onBackPressed();
                return;
            }
        }
        // Reached for every mode except 0, because case 0 returns.
        LoyaltyActivity loyaltyActivity = this.activity;
        Intent intent = new Intent(loyaltyActivity, LoyaltyPointsHistory.class);
        // The request code tags this launch when its result returns; the history screen can answer
        // with result code 1024.
        loyaltyActivity.startActivityForResult(intent, 1111);
    }
}
