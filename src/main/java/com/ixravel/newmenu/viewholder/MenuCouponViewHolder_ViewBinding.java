package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

/**
 * Fills the holder's bound fields from the inflated row view; the row layout must contain all
 * three ids or binding fails here.
 */
public class MenuCouponViewHolder_ViewBinding implements Unbinder {
    public MenuCouponViewHolder_ViewBinding(MenuCouponViewHolder holder, View view) {
        // The container goes through c, the rest through b then a; the field name strings only
        // label errors.
        holder.container = C0.c_2.c(view, 2131362330, "field 'container'", ConstraintLayout.class);
        holder.name = C0.c_2.a(C0.c_2.b(view, 2131362470, "field 'name'"), 2131362470, "field 'name'", TextView.class);
        holder.desc = C0.c_2.a(C0.c_2.b(view, 2131362468, "field 'desc'"), 2131362468, "field 'desc'", TextView.class);
    }
}
