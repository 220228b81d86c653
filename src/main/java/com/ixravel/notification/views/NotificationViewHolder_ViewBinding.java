package com.ixravel.notification.views;

import C0.c_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds every notification row view. Only notifContainer uses the direct lookup, while all the
 * others are found and then cast.
 */
public class NotificationViewHolder_ViewBinding implements Unbinder {

    public NotificationViewHolder_ViewBinding(NotificationViewHolder holder, View view) {
        holder.notifContainer = c_2.c(view, 2131362330, "field 'notifContainer'", ConstraintLayout.class);
        holder.title = c_2.a(c_2.b(view, 2131363973, "field 'title'"), 2131363973, "field 'title'", TextView.class);
        holder.desc = c_2.a(c_2.b(view, 2131363972, "field 'desc'"), 2131363972, "field 'desc'", TextView.class);
        holder.notifBadge = c_2.a(c_2.b(view, 2131362869, "field 'notifBadge'"), 2131362869, "field 'notifBadge'", ImageView.class);
        holder.foregroundRow = c_2.a(c_2.b(view, 2131362664, "field 'foregroundRow'"), 2131362664, "field 'foregroundRow'", MaterialCardView.class);
        holder.clDelete = c_2.a(c_2.b(view, 2131362249, "field 'clDelete'"), 2131362249, "field 'clDelete'", ConstraintLayout.class);
        holder.tvDelete = c_2.a(c_2.b(view, 2131363861, "field 'tvDelete'"), 2131363861, "field 'tvDelete'", TextView.class);
    }
}
