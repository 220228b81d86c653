package app.menuitem.load;

import app.loyalty.CategoryComparator;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runnable whose behaviour is picked by type: 0 starts the remote settings fetch, any other value
 * re-sorts the presenter's store lists and shows them.
 */
public final class OrderDetailsSortTask implements Runnable {
    public final OrderLocationPresenter presenter;
    // 0 fetches the remote settings, anything else re-sorts the store lists
    public final int type;

    public OrderDetailsSortTask(OrderLocationPresenter presenter, int i) {
        this.type = i;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                OrderLocationPresenter presenter = this.presenter;
                presenter.disposables.fetchAndActivate().addOnCompleteListener(new ConfigAndMenuCallback(presenter));
                return;
            default:
                OrderLocationPresenter presenter2 = this.presenter;
                // Sorting happens on copies, so the presenter lists are replaced only after all
                // three copies are sorted.
                CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList(presenter2.deliveryStores);
                CopyOnWriteArrayList copyOnWriteArrayList2 = new CopyOnWriteArrayList(presenter2.stores);
                CopyOnWriteArrayList copyOnWriteArrayList3 = new CopyOnWriteArrayList(presenter2.elvetroStores);
                if (!copyOnWriteArrayList.isEmpty()) {
                    Collections.sort(copyOnWriteArrayList, new CategoryComparator(3));
                }
                if (!copyOnWriteArrayList2.isEmpty()) {
                    Collections.sort(copyOnWriteArrayList2, new CategoryComparator(4));
                }
                // Elvetro stores are sorted only while the enabled flag is set; otherwise the
                // copy is left unused.
                if (!copyOnWriteArrayList3.isEmpty() && presenter2.enabled) {
                    Collections.sort(copyOnWriteArrayList3, new CategoryComparator(5));
                }
                // Each list is cleared and refilled rather than reassigned, so holders of the same
                // list object see the new order.
                presenter2.deliveryStores.clear();
                presenter2.deliveryStores.addAll(copyOnWriteArrayList);
                presenter2.stores.clear();
                presenter2.stores.addAll(copyOnWriteArrayList2);
                // Without the enabled flag the elvetro list keeps its previous contents and
                // order.
                if (presenter2.enabled) {
                    presenter2.elvetroStores.clear();
                    presenter2.elvetroStores.addAll(copyOnWriteArrayList3);
                }
                // Only delivery and pickup lists reach the view here; elvetro is not passed.
                ((OrderFlowView) presenter2.view).showCategories(presenter2.deliveryStores, presenter2.stores);
                return;
        }
    }
}
