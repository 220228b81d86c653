/*
 * Maps the action code given at construction to one of two screen reactions when the view is
 * clicked.
 */
package common;

import android.view.View;

import com.ixravel.addresses.views.AddressesActivity;

/**
 * Buttons of the addresses screen: action 0 goes back, 1 (add an address) puts the cursor in the
 * search field, where a new address is looked up.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final AddressesActivity activity;
    public final int action;

    public ActivityClickListener(AddressesActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 0 is handled like 1 and focuses the search field.
        if (action == 0) {
            activity.onBackPressed();
        } else {
            activity.search.requestFocus();
        }
    }
}
