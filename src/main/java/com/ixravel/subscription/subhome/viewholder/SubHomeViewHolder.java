/*
 * Shows one integer per row of the subscription home list and opens PreMadeStep1Activity on tap.
 * The adapter sets activity and analyticsHolder, because the holder only reads them.
 */
package com.ixravel.subscription.subhome.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHolder;

import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

/**
 * Row of the subscription home list (item_sub_home): one subscription entry, shown by its number; a tap opens the
 * plan's first step (the activity the adapter hands in).
 */
public final class SubHomeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Must be set before the row is tapped; the click listener starts the next screen from it.
     */
    public FragmentActivity activity;
    public AnalyticsHolder analyticsHolder;

    public SubHomeViewHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(Integer item) {
        // Only a TextView root shows the number; any other root still gets the click.
        if (itemView instanceof TextView) {
            ((TextView) itemView).setText(String.valueOf(item));
        }
        itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, PreMadeStep1Activity.class)));
    }
}
