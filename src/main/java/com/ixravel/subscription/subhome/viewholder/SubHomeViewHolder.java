package com.ixravel.subscription.subhome.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHolder;

/**
 * Row of the subscription home list (item_sub_home): one subscription entry, shown by its number.
 */
public final class SubHomeViewHolder extends RecyclerView.ViewHolder {
    public FragmentActivity activity;
    public AnalyticsHolder analyticsHolder;

    public SubHomeViewHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(Integer item) {
        if (itemView instanceof TextView) {
            ((TextView) itemView).setText(String.valueOf(item));
        }
    }
}
