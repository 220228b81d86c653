/*
 * Base holder that keeps its item view as rootView, tags that view with the holder, and leaves
 * binding an arbitrary item to subclasses.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public BindableViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        itemView.setTag(this);
    }

    public abstract void bind(Object item);
}
