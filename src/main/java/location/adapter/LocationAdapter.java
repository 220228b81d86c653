/*
 * Drives a RecyclerView with one row per entry in the presenter's deliveryAddresses list. Each row
 * is a LocationViewHolder that receives the presenter and the expanded flag, and binding is handed
 * to the presenter by position.
 */
package location.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.account.AccountPresenter;
import com.ixravel.account.LocationViewHolder;

import ui.ViewUtils;

public final class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AccountPresenter model;
    public final boolean expanded;

    public LocationAdapter(AccountPresenter model, boolean expanded) {
        this.model = model;
        this.expanded = expanded;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflates the address row layout without attaching it
        return new LocationViewHolder(model, expanded, ViewUtils.inflate(parent, 2131558662, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only LocationViewHolder, whatever the
        // viewType.
        model.bindAddress(position, (LocationViewHolder) holder);
    }

    @Override
    public final int getItemCount() {
        // The count is read live from the list, so changes appear only after the adapter is
        // notified.
        return model.deliveryAddresses.size();
    }
}
