/*
 * RecyclerView holder whose item view is the binding's root view, keeping the binding so bound
 * rows can reach their views.
 */
package app.ui3;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AddressHolder;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {

    public final AddressHolder binding;

    public ConstraintViewHolder(final AddressHolder binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
