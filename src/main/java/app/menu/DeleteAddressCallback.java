package app.menu;

import app.account.AccountView;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;

import com.ixravel.account.AccountPresenter;
import com.ixravel.solosdk.api.models.objects.Address;

/**
 * Answer to an address delete: the address leaves the list it was found in (delivery or saved) and the full list,
 * and the account screen shows the lists again; a failure shows the translated delete error.
 */
public final class DeleteAddressCallback implements ResponseCallback {
    private final AccountPresenter presenter;
    private final boolean isDeliveryAddress;
    private final int index;

    public DeleteAddressCallback(AccountPresenter presenter, boolean isDeliveryAddress, int index) {
        this.presenter = presenter;
        this.isDeliveryAddress = isDeliveryAddress;
        this.index = index;
    }

    @Override
    public void onSuccess(Object response) {
        Address removed = (Address) (isDeliveryAddress ? presenter.deliveryAddresses : presenter.savedAddresses).remove(index);
        presenter.addresses.remove(removed);
        presenter.view.dismissDialogs();
        ((AccountView) presenter.view).showAddresses(presenter.addresses);
    }

    @Override
    public void onError(Object error) {
        AppUtils.logObject(error);
        presenter.view.dismissDialogs();
        ((AccountView) presenter.view).showAddressError(AppPreferences.getInstance().translate("deleting_address_error"));
    }
}
