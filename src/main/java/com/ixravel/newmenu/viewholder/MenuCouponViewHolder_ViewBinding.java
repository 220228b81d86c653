/*
 * Wires the coupon holder's container, name and desc fields to child views of the row by resource
 * id. The Utils lookups throw when a view is missing or is of another type, so a layout without
 * these ids fails as soon as the binding is built. unbind does nothing, so the fields keep their
 * views.
 */
package com.ixravel.newmenu.viewholder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class MenuCouponViewHolder_ViewBinding implements Unbinder {
    public MenuCouponViewHolder_ViewBinding(MenuCouponViewHolder holder, View view) {
        holder.container = Utils.findRequiredViewAsType(view, 2131362330, "field 'container'", ConstraintLayout.class);
        holder.name = Utils.castView(Utils.findRequiredView(view, 2131362470, "field 'name'"), 2131362470, "field 'name'", TextView.class);
        holder.desc = Utils.castView(Utils.findRequiredView(view, 2131362468, "field 'desc'"), 2131362468, "field 'desc'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
