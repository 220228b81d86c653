/*
 * Looks up R.id.tvDate in the given view and assigns it to the holder's tvDate field.
 */
package com.ixravel.loyalty;

import butterknife.internal.Utils;
import com.ixravel.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;


public class DateViewHolder_ViewBinding implements Unbinder {
    public DateViewHolder_ViewBinding(DateViewHolder target, View source) {
        // ButterKnife throws if the id is absent or the view is not a TextView.
        target.tvDate = (TextView) Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
