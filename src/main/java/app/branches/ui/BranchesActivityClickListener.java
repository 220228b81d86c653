/*
 * Routes a click on the branches screen: action 0 closes the activity, and any other value starts
 * the location settings check.
 */
package app.branches.ui;

import android.view.View;

import com.ixravel.branches.BranchesActivity;

public final class BranchesActivityClickListener implements View.OnClickListener {
    /**
     * Only 0 is told apart; every nonzero value acts the same.
     */
    public final int action;
    public final BranchesActivity activity;
    
    public BranchesActivityClickListener(BranchesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (action != 0) {
            activity.checkLocationSettings();
        } else {
            activity.finish();
        }
    }
}
