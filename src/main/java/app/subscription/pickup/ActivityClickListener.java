/*
 * Routes a debounced click to one of three actions on a `PickupBranchActivity`, chosen by the id
 * fixed at construction. Rapid repeat clicks are filtered by `DebouncingOnClickListener` before
 * `doClick` runs.
 */
package app.subscription.pickup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ixravel.subscription.branch.PickupBranchActivity;

public final class ActivityClickListener extends DebouncingOnClickListener {
    public final int actionId;
    public final PickupBranchActivity activity;

    public ActivityClickListener(PickupBranchActivity pickupBranchActivity, int i) {
        this.actionId = i;
        this.activity = pickupBranchActivity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.actionId) {
            case 0:
                this.activity.confirm();
                break;
            case 1:
                this.activity.location();
                break;
            // Any id other than 0 or 1, negatives included, falls through to `back`.
            default:
                this.activity.back();
                break;
        }
    }
}
