/*
 * Click handler that opens address management from the account screen. When the country code is KW
 * and the presenter has a password set, it shows a FullAddressFragment dialog and keeps it in
 * activity.addressFragment. In every other case it starts AddressActivity, marked as opened from
 * the account.
 */
package app.account.ui;

import app.dispatch.AdapterCallback;

import android.content.Intent;
import android.view.View;

import com.ixravel.account.views.AccountActivity;
import com.ixravel.fulladdress.view.FullAddressFragment;
import com.ixravel.order.views.AddressActivity;

import app.core.AppPreferences;
import app.core.AppUtils;

public final class AddressClickListener implements View.OnClickListener {
    public final AccountActivity activity;

    public AddressClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String concept = AppPreferences.getInstance().getConcept().getCountry();
        // The country check ignores case, so "kw" also matches. Both conditions must hold;
        // otherwise control falls through to the activity launch.
        if (concept.equalsIgnoreCase("KW")) {
            if (activity.presenter.hasPassword) {
                activity.addressFragment = FullAddressFragment.Companion.newInstance(true, new AdapterCallback(this, 4));
                activity.addressFragment.show(activity.getSupportFragmentManager(), "FullAddressFragment");
                return;
            }
        }
        Intent i = new Intent(activity, AddressActivity.class);
        i.putExtra("fromAccount", true);
        activity.startActivity(i);
        activity.overridePendingTransition(AppUtils.getTransitionInAnim(), AppUtils.getTransitionOutAnim());
    }
}
