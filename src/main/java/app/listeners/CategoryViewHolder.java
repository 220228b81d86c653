/*
 * Wraps a CategoryBinding as a RecyclerView row and uses its root layout, cast to LinearLayout, as
 * the item view.
 */
package app.listeners;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CategoryBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public CategoryViewHolder(CategoryBinding binding) {
        super((LinearLayout) binding.rootLayout);
        this.binding = binding;
    }

    public final CategoryBinding binding;
}
