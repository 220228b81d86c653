/*
 * Routes the outcome of one server request to one of two presenters, chosen by the checkout flag
 * that each constructor fixes. Each constructor fills the other path's fields with neutral values,
 * so each callback method reads only the fields that match the flag. On success, the address path
 * removes the deleted address from the presenter's lists and refreshes the view. The checkout path
 * records the redeemed points and posts the response to the activity's UI thread. Errors follow
 * the same split.
 */
package app.menuitem.load;

import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Store;

import app.bridge.CheckoutPresenter;
import app.bridge.ErrorResponseHandler;
import app.bridge.OrderUpdateTask;
import app.core.AppPreferences;
import app.session.ResponseCallback;

/**
 * Two answers: the delete of a saved address (the address screen's presenter drops it from the
 * list it came from), and the priced cart of checkout (owner is the CheckoutPresenter; the answer is
 * applied on the screen's thread by OrderUpdateTask, an error by ErrorResponseHandler).
 */
public final class AddressDeleteCallback implements ResponseCallback {
    public final Object owner;
    /**
     * The checkout flag is the only switch between the two paths, so the runtime type of owner
     * must match it or the casts fail with ClassCastException.
     */
    public final boolean checkout;
    // address delete
    public final boolean isDeliveryAddress;
    public final int addressIndex;
    public final boolean foundInSecondPass;
    public final Address address;
    public final Address clicked;
    // checkout
    public final int requestCode;
    public final Store store;
    public final String storeKey;
    public final boolean showDialogs;
    public final boolean forceRefresh;

    public AddressDeleteCallback(Object presenter, boolean isDeliveryAddress, int addressIndex, boolean foundInSecondPass, Address address, Address clicked) {
        this.owner = presenter;
        this.checkout = false;
        this.isDeliveryAddress = isDeliveryAddress;
        this.addressIndex = addressIndex;
        this.foundInSecondPass = foundInSecondPass;
        this.address = address;
        this.clicked = clicked;
        this.requestCode = 0;
        this.store = null;
        this.storeKey = null;
        this.showDialogs = false;
        this.forceRefresh = false;
    }

    public AddressDeleteCallback(int requestCode, CheckoutPresenter presenter, Store store, String storeKey, boolean showDialogs, boolean forceRefresh) {
        this.owner = presenter;
        this.checkout = true;
        this.requestCode = requestCode;
        this.store = store;
        this.storeKey = storeKey;
        this.showDialogs = showDialogs;
        this.forceRefresh = forceRefresh;
        this.isDeliveryAddress = false;
        // The value -1 marks that the checkout path has no list position.
        this.addressIndex = -1;
        this.foundInSecondPass = false;
        this.address = null;
        this.clicked = null;
    }

    @Override
    public void onSuccess(Object response) {
        if (checkout) {
            CheckoutPresenter presenter = (CheckoutPresenter) owner;
            // The points the priced order takes (at most what it has left needs) are the points it redeems.
            org.json.JSONObject taken = ((org.json.JSONObject) response).optJSONObject("loyalty-points");
            if (taken != null) presenter.pointsToRedeem = taken.optInt("points");
            // runOnUiThread posts the task to the activity's UI thread, and this callback is
            // handed over together with the response.
            presenter.activity.runOnUiThread(new OrderUpdateTask(this, response, requestCode, showDialogs, store, storeKey, forceRefresh));
            return;
        }
        OrderLocationPresenter presenter = (OrderLocationPresenter) owner;
        // An address found in the second pass is removed from deliveryAddresses even when
        // isDeliveryAddress is false.
        if (isDeliveryAddress || foundInSecondPass) {
            presenter.deliveryAddresses.remove(address);
        } else {
            presenter.otherAddresses.remove(address);
        }
        OrderFlowView view = (OrderFlowView) presenter.view;
        // The loading dialog is hidden before the view is refreshed with both updated lists.
        view.hideLoadingDialog();
        view.onCartUpdated(presenter.deliveryAddresses, presenter.otherAddresses);
    }

    @Override
    public void onError(Object error) {
        if (checkout) {
            CheckoutPresenter presenter = (CheckoutPresenter) owner;
            presenter.activity.runOnUiThread(new ErrorResponseHandler(this, error));
            return;
        }
        OrderLocationPresenter presenter = (OrderLocationPresenter) owner;
        OrderFlowView view = (OrderFlowView) presenter.view;
        view.hideLoadingDialog();
        // The message text is looked up by key through AppPreferences translation.
        view.showError(AppPreferences.getInstance().translate("deleting_address_error"));
    }
}
