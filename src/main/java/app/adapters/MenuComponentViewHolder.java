/*
 * Holds the views of one component category row; the adapter's onCreateViewHolder fills the fields
 * right after construction, so they are null until then.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MenuComponentViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView titleView;
    public RecyclerView itemsList;
    public RecyclerView modifiersList;

    public MenuComponentViewHolder(final View itemView) {
        super(itemView);
    }
}
