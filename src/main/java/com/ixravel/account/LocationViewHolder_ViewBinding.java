/*
 * Looks up the four row views by id in the given view and assigns them to the holder's fields,
 * casting each one to its widget type. The lookups are required, so a missing id or a view of the
 * wrong type fails at construction. unbind leaves the fields untouched.
 */
package com.ixravel.account;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

public class LocationViewHolder_ViewBinding implements Unbinder {
  public LocationViewHolder_ViewBinding(LocationViewHolder target, View view) {
    target.type = (TextView) Utils.findRequiredViewAsType(view, 2131364042, "field 'type'", TextView.class);
    target.address = (TextView) Utils.castView(Utils.findRequiredView(view, 2131361947, "field 'address'"), 2131361947, "field 'address'", TextView.class);
    target.zip = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364144, "field 'zip'"), 2131364144, "field 'zip'", TextView.class);
    target.delete = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362428, "field 'delete'"), 2131362428, "field 'delete'", ImageView.class);
  }

    @Override
    public void unbind() {}
}
