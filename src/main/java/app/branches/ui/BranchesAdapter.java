/*
 * Feeds the branches list from the presenter's store list. Each row gets a BranchViewHolder bound
 * to its store or to null. The row at selectedPosition is bound as selected.
 */
package app.branches.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ui.ViewUtils;

import com.ixravel.branches.BranchViewHolder;
import com.ixravel.branches.BranchesPresenter;

public final class BranchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BranchesPresenter presenter;
    /**
     * -1 marks no selection, since adapter positions start at 0.
     */
    public int selectedPosition = -1;

    public BranchesAdapter(BranchesPresenter p) {
        presenter = p;
    }

    @Override
    public final int getItemCount() {
        // Three rows follow the stores whenever there is at least one store, e.g. 5 stores give 8
        // rows; an empty list shows no rows at all.
        if (presenter.stores.size() > 0) return presenter.stores.size() + 3;
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final var selected = position == selectedPosition;
        // Positions at or past the store count are the trailing rows; they bind null and are never
        // shown as selected.
        if (position < presenter.stores.size()) {
            ((BranchViewHolder) holder).bindStore(presenter.stores.get(position), selected);
        } else
            ((BranchViewHolder) holder).bindStore(null, false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Branch row layout
        View view = ViewUtils.inflate(parent, 2131558741, parent, false);
        var holder = new BranchViewHolder(view);
        ButterKnife.bind(holder, view);
        // The holder keeps the presenter so its click listeners can reach the store list and the
        // activity.
        holder.presenter = presenter;
        return holder;
    }
}
