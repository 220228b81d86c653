package app.ui.holders;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ConstraintBinding;

/**
 * View holder backed by a binding whose root is a ConstraintLayout.
 */
public final class ConstraintViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the bindings.
     */
    public final ConstraintBinding binding;

    /**
     * Creates the holder for the binding's root view.
     * @param binding the bindings
     */
    public ConstraintViewHolder(final ConstraintBinding binding) {
        // The cast throws ClassCastException if the binding's root is not a ConstraintLayout, so
        // the holder cannot be built around another root type.
        super(binding.root);
        this.binding = binding;
    }
}
