package com.ixravel.loyalty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

/**
 * Binds the row views by raw numeric ids; these have to match the layout ids declared in
 * LoyaltyPointsViewHolder.
 */
public class LoyaltyPointsViewHolder_ViewBinding implements Unbinder {
    public LoyaltyPointsViewHolder_ViewBinding(LoyaltyPointsViewHolder target, View source) {
        // Only tvDate uses the single-call lookup; the other fields are found and then cast.
        target.tvDate = C0.c_2.c(source, 2131363959, "field 'tvDate'", TextView.class);
        target.tvSarValue = C0.c_2.a(C0.c_2.b(source, 2131363976, "field 'tvSarValue'"), 2131363976, "field 'tvSarValue'", TextView.class);
        target.tvPoints = C0.c_2.a(C0.c_2.b(source, 2131363974, "field 'tvPoints'"), 2131363974, "field 'tvPoints'", TextView.class);
        target.tvAmountSpentLabel = C0.c_2.a(C0.c_2.b(source, 2131363953, "field 'tvAmountSpentLabel'"), 2131363953, "field 'tvAmountSpentLabel'", TextView.class);
        target.tvExpiresAt = C0.c_2.a(C0.c_2.b(source, 2131363962, "field 'tvExpiresAt'"), 2131363962, "field 'tvExpiresAt'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
