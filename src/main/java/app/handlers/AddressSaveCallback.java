/*
 * Callback for saving a customer address. presenter, setActive and address are public fields that
 * must be set before the answer arrives, since both outcomes read presenter without a null check.
 * On success the address is saved locally only when setActive is true, and loadAddresses(true)
 * runs in either case.
 */
package app.handlers;

import com.ixravel.solosdk.api.models.objects.Address;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.menuitem.load.OrderFlowView;
import app.menuitem.load.OrderLocationPresenter;
import app.session.ResponseCallback;

/**
 * Answer of a customer address update: the address is kept as the order's address when it was made
 * the active one, and the addresses are listed again; a failure shows the save error.
 */
public final class AddressSaveCallback implements ResponseCallback {
    public final int kind;
    public OrderLocationPresenter presenter;
    public boolean setActive;
    public Address address;
    public boolean addressActiveDeactive;

    public AddressSaveCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object response) {
        if (setActive) {
            presenter.saveAddressLocally(address);
        }
        presenter.loadAddresses(true);
    }

    @Override
    public void onError(Object error) {
        AppUtils.logObject(error);
        ((OrderFlowView) presenter.view).showError(AppPreferences.getInstance().translate("unable_to_save_address"));
    }
}
