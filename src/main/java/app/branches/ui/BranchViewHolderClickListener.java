/*
 * Handles taps on a branch row. Action 0 asks the activity to select the branch at the row's
 * adapter position. Any other action makes the tapped store the presenter's current store and asks
 * the activity to call it.
 */
package app.branches.ui;

import android.view.View;

import com.ixravel.branches.BranchViewHolder;
import com.ixravel.branches.BranchesPresenter;
import com.ixravel.solosdk.api.models.objects.Store;

public final class BranchViewHolderClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 selects the row, and every other value calls the store.
     */
    public final int action;
    public final BranchViewHolder holder;

    public BranchViewHolderClickListener(BranchViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                BranchViewHolder holder = this.holder;
                BranchesPresenter presenter = holder.presenter;
                int adapterPosition = holder.getAdapterPosition();
                presenter.activity.selectBranch(adapterPosition, false);
                break;
            }
            default: {
                BranchViewHolder holder = this.holder;
                BranchesPresenter presenter = holder.presenter;
                int adapterPosition = holder.getAdapterPosition();
                // getAdapterPosition gives -1 while the row has no position, and the adapter adds
                // three rows past the stores, so both ends are checked before indexing stores.
                if (adapterPosition < 0 || adapterPosition >= presenter.stores.size()) {
                    break;
                }
                // The store is saved on the presenter before the call, so presenter.store matches
                // what callBranch receives.
                final Store selectedStore = presenter.store = (Store) presenter.stores.get(adapterPosition);
                presenter.activity.callBranch(selectedStore);
                break;
            }
        }
    }
}
