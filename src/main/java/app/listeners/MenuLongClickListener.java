/*
 * Long-click listener whose mode, fixed at construction, picks the behaviour: mode 0 reports the
 * click as not consumed, and any other mode returns the result of a static method on the
 * recent-payments view holder.
 */
package app.listeners;

import android.view.View;

import company.tap.gosellapi.internal.adapters.RecentPaymentsRecyclerViewAdapter;

public final class MenuLongClickListener implements View.OnLongClickListener {

    public final int mode;

    public MenuLongClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {

        switch (this.mode) {
            case 0: {
                int none = MenuItemCardViewHolder.NONE;
                return false;
            }
            default:
                return RecentPaymentsRecyclerViewAdapter.RecentPaymentsViewHolder.C(view);
        }
    }

}
