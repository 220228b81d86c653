/*
 * Handles taps on a store row, with one class serving two behaviours chosen by mode. Both read the
 * holder's presenter, its expanded and locked flags and its adapter position at click time. They
 * pick a store from one of three presenter lists: delivery when expanded, elvetro when locked, the
 * general list otherwise. Mode 0 forwards the pick to the order flow view as an update or a
 * selection. Other modes save the pick on the presenter and ask the view to show it.
 */
package app.store.click;

import android.view.View;

import app.menuitem.load.AddressPresenter;
import app.menuitem.load.OrderFlowView;
import app.menuitem.load.OrderLocationPresenter;

import com.ixravel.order.viewholders.StoreViewHolder;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.List;

public final class StoreClickListener implements View.OnClickListener {
    // 0 selects the clicked store, any other value shows it
    public final int mode;
    /**
     * Its flags and position are read on every click, so changes made after construction are seen.
     */
    public final StoreViewHolder holder;

    public StoreClickListener(StoreViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                StoreViewHolder holder = this.holder;
                AddressPresenter addressPresenter = holder.presenter;
                boolean selectExpress = holder.expanded;
                boolean isElveTro = holder.locked;
                // Read fresh on each click; a negative position makes the click do nothing.
                int adapterPosition = holder.getAdapterPosition();
                // The presenter must be an OrderLocationPresenter or this cast throws
                // ClassCastException, and the cast runs even before the position check.
                OrderLocationPresenter orderLocationPresenter = (OrderLocationPresenter) addressPresenter;
                if (adapterPosition >= 0) {
                    OrderFlowView orderFlowView = (OrderFlowView) orderLocationPresenter.view;
                    // Positions above 0 choose between the delivery, elvetro and general lists by
                    // the expanded and locked flags, and are read only when within the list size.
                    if (adapterPosition > 0) {
                        List storeList = selectExpress ? orderLocationPresenter.deliveryStores : (isElveTro ? orderLocationPresenter.elvetroStores : orderLocationPresenter.stores);
                        if (adapterPosition < storeList.size()) {
                            orderFlowView.updateStore(adapterPosition, (Store) storeList.get(adapterPosition));
                        }
                    } else if (selectExpress) {
                        if (adapterPosition < orderLocationPresenter.deliveryStores.size()) {
                            orderFlowView.updateStoreSelection(adapterPosition, (Store) orderLocationPresenter.deliveryStores.get(adapterPosition), false);
                        }
                    } else if (isElveTro && adapterPosition < orderLocationPresenter.elvetroStores.size()) {
                        orderFlowView.updateStoreSelection(adapterPosition, (Store) orderLocationPresenter.elvetroStores.get(adapterPosition), false);
                    } else if (adapterPosition < orderLocationPresenter.stores.size()) {
                        orderFlowView.updateStoreSelection(adapterPosition, (Store) orderLocationPresenter.stores.get(adapterPosition), false);
                    }
                }
                break;
            default:
                StoreViewHolder storeHolder = this.holder;
                AddressPresenter storePresenter = storeHolder.presenter;
                boolean express = storeHolder.expanded;
                boolean elvetro = storeHolder.locked;
                int position = storeHolder.getAdapterPosition();
                // A negative position returns here, before the presenter is cast or changed.
                if (position < 0) {
                    break;
                }
                OrderLocationPresenter locationPresenter = (OrderLocationPresenter) storePresenter;
                // The old store is cleared before the lookup, so if get throws, the presenter is
                // left with no store.
                locationPresenter.store = null;
                Store selectedStore = null;
                // The express list wins over elvetro. Position is not checked against the list
                // size here, so an index past the end throws.
                if (express) {
                    selectedStore = (Store) locationPresenter.deliveryStores.get(position);
                } else if (elvetro) {
                    selectedStore = (Store) locationPresenter.elvetroStores.get(position);
                } else {
                    selectedStore = (Store) locationPresenter.stores.get(position);
                }
                locationPresenter.store = selectedStore;
                Store shownStore = locationPresenter.store;
                // The list entry itself may be null, in which case store stays null and the view
                // is not called.
                if (shownStore != null) {
                    ((OrderFlowView) locationPresenter.view).showStore(shownStore);
                }
        }
    }
}
