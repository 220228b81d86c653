/*
 * run first writes the address into AppPreferences, then posts onAddressChanged with that same
 * address to the main looper. The view callback therefore runs on the UI thread, whichever thread
 * ran the task, and the stored value is already in place when it does.
 */
package app.menuitem.load;

import android.os.Handler;
import android.os.Looper;

import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.Address;

import app.core.AppPreferences;

/**
 * Keeps an address as the order's address on this device (null drops it, as for pickup) and tells
 * the screen that the address changed.
 */
public final class SaveAddressTask implements Runnable {
    public final OrderLocationPresenter presenter;
    public final AppDatabase database;
    public final String applicationId;
    public final Address address;

    public SaveAddressTask(OrderLocationPresenter presenter, AppDatabase database, String applicationId, Address address) {
        this.presenter = presenter;
        this.database = database;
        this.applicationId = applicationId;
        this.address = address;
    }

    @Override
    public void run() {
        AppPreferences.getInstance().setOrderAddress(address);
        // presenter.view is cast to OrderFlowView only when the posted block runs, so a view of
        // another type throws on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> ((OrderFlowView) presenter.view).onAddressChanged(address));
    }
}
