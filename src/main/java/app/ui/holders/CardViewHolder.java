package app.ui.holders;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardBinding;

/**
 * View holder backed by a binding whose root is a CardView.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the bindings.
     */
    public final CardBinding binding;

    /**
     * Creates the holder for the binding's root view.
     * @param binding the bindings
     */
    public CardViewHolder(final CardBinding binding) {
        // The cast throws ClassCastException unless the binding's root is a CardView.
        super((CardView) binding.root);
        this.binding = binding;
    }
}
