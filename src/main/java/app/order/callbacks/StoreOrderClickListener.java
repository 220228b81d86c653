/*
 * Dialog button handler that selects a given store at a given list position in OrderTypeFragment.
 * The index of the clicked button is ignored.
 */
package app.order.callbacks;

import android.content.DialogInterface;

import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.Store;

public final class StoreOrderClickListener implements DialogInterface.OnClickListener {
    public final Store store;
    public final OrderTypeFragment fragment;
    public final int position;

    public StoreOrderClickListener(Store store, OrderTypeFragment fragment, int position) {
        this.store = store;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A null store makes the click do nothing.
        if (store != null) {
            fragment.selectStore(position, store, false);
        }
    }
}
