/*
 * Confirms an address deletion from a dialog by finding the address in the presenter's lists and
 * enqueuing the delete call.
 */
package app.account;

import app.api.ApiClient;
import app.core.AppPreferences;
import ui.ViewUtils;
import app.menu.AdapterListener;
import app.api2.ApiService;
import app.session.ApiConfig;

import com.ixravel.account.AccountPresenter;
import com.ixravel.account.LocationViewHolder;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Iterator;

public final class DeleteAddressClickListener implements DialogInterface.OnClickListener {
    public final LocationViewHolder target;
    public final Address payload;

    public DeleteAddressClickListener(LocationViewHolder holder, Address address) {
        this.target = holder;
        this.payload = address;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed before the loading dialog is shown, so only one of the two is on
        // screen.
        dialogInterface.dismiss();
        ((BaseActivity) this.target.itemView.getContext()).showLoadingDialog();
        AccountPresenter accountPresenter = this.target.presenter;
        Address address = this.payload;
        // Delivery addresses are searched first and saved addresses second; ids match
        // case-insensitively, and index comes from indexOf, which returns the first equal element.
        Iterator it = accountPresenter.deliveryAddresses.iterator();
        // true only when the address was found among the delivery addresses
        boolean isDeliveryAddress = false;
        int index = -1;
        Address address2 = null;
        while (it.hasNext()) {
            Address candidate = (Address) it.next();
            if (candidate.getId().equalsIgnoreCase(address.getId())) {
                address2 = candidate;
                index = accountPresenter.deliveryAddresses.indexOf(candidate);
                // Stays false when the match comes from savedAddresses, which tells
                // AdapterListener which list the index refers to.
                isDeliveryAddress = true;
                break;
            }
        }
        if (address2 == null) {
            Iterator it2 = accountPresenter.savedAddresses.iterator();
            while (it2.hasNext()) {
                Address address3 = (Address) it2.next();
                if (address3.getId().equalsIgnoreCase(address.getId())) {
                    index = accountPresenter.savedAddresses.indexOf(address3);
                    address2 = address3;
                    break;
                }
            }
        }
        if (address2 != null) {
            ApiClient apiClient = ApiClient.createCustomerApi();
            String customerId = ViewUtils.getCustomerId();
            String addressId = address2.getId();
            // AdapterListener receives the list flag and position along with the presenter to
            // handle the delete response.
            AdapterListener callback = new AdapterListener(accountPresenter, isDeliveryAddress, index);
            HashMap headers = ApiConfig.instance.getHeaders();
            apiClient.enqueue(((ApiService) apiClient.service).deleteAddress(headers, customerId, addressId), callback);
            return;
        }
        // Reached only when neither list holds the id; no request is sent.
        String translate = AppPreferences.getInstance().translate("deleting_address_error");
        ((AccountView) accountPresenter.view).showAddressError(translate);
    }
}
