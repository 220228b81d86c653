/*
 * Shows the loyalty activity's loading dialog on the UI thread in two steps. A runnable in any
 * mode other than 0 wraps itself in a mode-0 runnable and posts it with runOnUiThread. The mode-0
 * runnable then reaches the activity through its owner's owner. It shows the dialog when neither
 * loyaltyDialog nor pendingDialog exists, or when an existing one is hidden.
 */
package app.loyalty;

import com.ixravel.loyalty.LoyaltyActivity;

public final class LoyaltyLoadingRunnable implements Runnable {
    public final int mode;
    public final Object owner;

    public LoyaltyLoadingRunnable(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void run() {
        switch (this.mode) {
            case 0 -> {
                // In mode 0 the owner is the runnable that posted this one, so the activity sits
                // one level further out.
                LoyaltyLoadingRunnable outer = (LoyaltyLoadingRunnable)this.owner;

                try {
                    LoyaltyActivity activity = (LoyaltyActivity)outer.owner;
                    if (activity.loyaltyDialog != null || activity.pendingDialog != null) {
                        if (activity.loyaltyDialog != null && !activity.loyaltyDialog.isVisible()) {
                            ((LoyaltyActivity)outer.owner).showLoadingDialog();
                        }

                        if (((LoyaltyActivity)outer.owner).pendingDialog != null && !((LoyaltyActivity)outer.owner).pendingDialog.isVisible()) {
                            ((LoyaltyActivity)outer.owner).showLoadingDialog();
                        }
                        // Both hidden checks run, so showLoadingDialog can be called twice here.
                        break;
                    }

                    ((LoyaltyActivity)outer.owner).showLoadingDialog();
                } catch (Exception exception) {
                    ((LoyaltyActivity)outer.owner).showLoadingDialog();
                    exception.printStackTrace();
                }
            }
            default -> {
                LoyaltyLoadingRunnable task = new LoyaltyLoadingRunnable(this, 0);
                ((LoyaltyActivity)this.owner).runOnUiThread(task);
            }
        }
    }
}
