/*
 * Fills the five text-view fields of LoyaltyPointsViewHolder from one row view. Each view is
 * looked up by a numeric resource id and must be present. unbind releases nothing.
 */
package com.ixravel.loyalty;

import com.ixravel.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoyaltyPointsViewHolder_ViewBinding implements Unbinder {
    public LoyaltyPointsViewHolder_ViewBinding(LoyaltyPointsViewHolder target, View source) {
        // These ids are numeric literals, not R.id names, so each must equal the id of the
        // matching view in the row layout.
        target.tvDate = Utils.findRequiredViewAsType(source, 2131363959, "field 'tvDate'", TextView.class);
        target.tvSarValue = Utils.castView(Utils.findRequiredView(source, 2131363976, "field 'tvSarValue'"), 2131363976, "field 'tvSarValue'", TextView.class);
        target.tvPoints = Utils.castView(Utils.findRequiredView(source, 2131363974, "field 'tvPoints'"), 2131363974, "field 'tvPoints'", TextView.class);
        target.tvAmountSpentLabel = Utils.castView(Utils.findRequiredView(source, 2131363953, "field 'tvAmountSpentLabel'"), 2131363953, "field 'tvAmountSpentLabel'", TextView.class);
        target.tvExpiresAt = Utils.castView(Utils.findRequiredView(source, 2131363962, "field 'tvExpiresAt'"), 2131363962, "field 'tvExpiresAt'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
