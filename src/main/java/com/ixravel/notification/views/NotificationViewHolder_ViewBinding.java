/*
 * Fills the seven view fields of NotificationViewHolder by id from the row's view. Each lookup is
 * required, so a missing id or a view of another type fails at once with the quoted field name in
 * the error. unbind resets nothing, so the holder keeps its views.
 */
package com.ixravel.notification.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

public class NotificationViewHolder_ViewBinding implements Unbinder {

    public NotificationViewHolder_ViewBinding(NotificationViewHolder holder, View view) {
        // The container is found and type-checked in one call; each of the other fields is found
        // first and then cast. Both forms give the same failure for a missing or mistyped view.
        holder.notifContainer = Utils.findRequiredViewAsType(view, 2131362330, "field 'notifContainer'", ConstraintLayout.class);
        holder.title = Utils.castView(Utils.findRequiredView(view, 2131363973, "field 'title'"), 2131363973, "field 'title'", TextView.class);
        holder.desc = Utils.castView(Utils.findRequiredView(view, 2131363972, "field 'desc'"), 2131363972, "field 'desc'", TextView.class);
        holder.notifBadge = Utils.castView(Utils.findRequiredView(view, 2131362869, "field 'notifBadge'"), 2131362869, "field 'notifBadge'", ImageView.class);
        holder.foregroundRow = Utils.castView(Utils.findRequiredView(view, 2131362664, "field 'foregroundRow'"), 2131362664, "field 'foregroundRow'", MaterialCardView.class);
        holder.clDelete = Utils.castView(Utils.findRequiredView(view, 2131362249, "field 'clDelete'"), 2131362249, "field 'clDelete'", ConstraintLayout.class);
        holder.tvDelete = Utils.castView(Utils.findRequiredView(view, 2131363861, "field 'tvDelete'"), 2131363861, "field 'tvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
