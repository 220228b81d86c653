/*
 * Wraps an AppHelper as a RecyclerView row; the value it returns, cast to LinearLayout, becomes
 * the item view.
 */
package app.listeners;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppHelper;

public final class EmptyStateViewHolder extends RecyclerView.ViewHolder {
    public final AppHelper binding;

    public EmptyStateViewHolder(AppHelper binding) {
        super((LinearLayout) binding.getValue());
        this.binding = binding;
    }
}
