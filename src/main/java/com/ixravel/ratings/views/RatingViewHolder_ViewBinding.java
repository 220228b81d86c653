/*
 * Fills RatingViewHolder's name and value fields from the row view by id, throwing if either id is
 * missing or holds another view type; unbind leaves both references in place.
 */
package com.ixravel.ratings.views;

import com.ixravel.R;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

public class RatingViewHolder_ViewBinding implements Unbinder {
    public RatingViewHolder_ViewBinding(RatingViewHolder viewHolder, View view) {
        viewHolder.name = (TextView) Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        viewHolder.value = (RatingBar) Utils.castView(Utils.findRequiredView(view, R.id.value, "field 'value'"), R.id.value, "field 'value'", RatingBar.class);
    }

    @Override
    public void unbind() {}
}
