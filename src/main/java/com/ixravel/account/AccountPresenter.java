/*
 * Drives the account screen. The constructor registers the presenter with its view.
 * loadCustomerDetails sets up the screen, queues a loyalty request, pushes the current customer's
 * name, contact and birth date to the view, and then asks for delivery addresses.
 * fetchDeliveryAddresses calls the address API only when the stored application setup lists
 * delivery as an order type, and parseAddresses turns an address JSON array into Address objects
 * for the view. bindAddress fills one list row from deliveryAddresses, so that list must hold
 * Address objects before rows are bound.
 */
package com.ixravel.account;

import ui.ViewUtils;

import app.account.DeleteAddressClickListener;

import app.account.AccountResponseCallback;
import app.account.AccountView;

import app.api.ApiClient;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.util.GsonProvider;
import app.ui.ScreenView;

import app.executors.AppExecutors;

import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.OrderType;

import android.os.Handler;
import android.view.View;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import text.AddressFormatter;

public final class AccountPresenter {

    /**
     * The view is cast to AccountView and ScreenView in several methods, so the object passed in
     * must be a BaseActivity that implements both.
     */
    public final BaseActivity view;
    public ArrayList addresses = new ArrayList();
    /**
     * bindAddress reads this list by row position and casts each element to Address.
     */
    public ArrayList deliveryAddresses = new ArrayList();
    public ArrayList savedAddresses = new ArrayList();
    public boolean hasPassword = false;
    /**
     * A view that is not a BaseActivity makes this cast throw ClassCastException before
     * setPresenter is reached.
     */
    public AccountPresenter(AccountView accountView) {
        this.view = (BaseActivity) accountView;
        accountView.setPresenter(this);
    }

    /**
     * Nothing is requested when no application setup is stored or its order types lack DELIVERY.
     * Otherwise the response goes to an AccountResponseCallback that holds this presenter and the
     * code 7.
     */
    public void fetchDeliveryAddresses() {
        Application appSetup = AppPreferences.getInstance().getApplication();
        if (appSetup != null) {
            if (appSetup.getAttributes().getOrderTypes().contains(OrderType.DELIVERY)) {
                ApiClient.createCustomerApi().getAddresses(ViewUtils.customerAddressesKey(), new AccountResponseCallback(this, 7));
            }
        }
    }

    /**
     * Null and empty input both lead to showEmptyAddresses. Any other string must be a JSON array,
     * which is parsed through AddressListTypeToken so that Gson builds Address elements rather
     * than generic maps. An empty array "[]" still reaches showAddresses, with an empty list.
     * Malformed JSON makes Gson throw, and this method does not catch it.
     */
    public void parseAddresses(String addressesJSON) {
        AccountView view = (AccountView) this.view;
        if (addressesJSON != null && !addressesJSON.isEmpty()) {
            Type addressesListType = new AddressListTypeToken().getType();
            ArrayList addressesList = GsonProvider.getGson().fromJson(addressesJSON, addressesListType);
            view.showAddresses(addressesList);
        } else {
            view.showEmptyAddresses();
        }
    }

    /**
     * The stored password is read under the session's lock and defaults to an empty string when
     * none is stored. setLoading receives true only when the password is non-empty.
     */
    public void checkPasswordSet() {
        CustomerSession sessionManager = CustomerSession.getInstance();
        String password;
        synchronized (sessionManager) {
            password = sessionManager.preferences.getString("password", "");
        }
        AccountView view = (AccountView) this.view;
        view.setLoading(!password.isEmpty());
    }

    /**
     * Fills the row for the address at position in deliveryAddresses: its label, its formatted
     * first line and, when the rule below allows, its instructions. The instructions line is shown
     * only when the text is non-null, non-empty and not "-". A position outside the list throws.
     */
    public void bindAddress(final int position, final LocationViewHolder holder) {
        final Address address = (Address) this.deliveryAddresses.get(position);
        holder.type.setText(address.getAttributes().getLabel());
        holder.address.setText(AddressFormatter.format(address.getAttributes().getLine1()));

        String instruction = address.getAttributes().getInstructions();

        // show the instructions line only for non-Kuwaiti addresses
        if (!address.getAttributes().getCountry().equals("KW")) {
            if (instruction != null && !instruction.isEmpty() && !instruction.equals("-")) {
                holder.zip.setText(instruction);
                holder.zip.setVisibility(View.VISIBLE);
            } else {
                holder.zip.setVisibility(View.GONE);
            }
        } else {
            holder.zip.setVisibility(View.GONE);
        }

        // The row's context must be a BaseActivity for the dialog to open. Its delete action goes
        // to DeleteAddressClickListener with this holder and address, and cancel only dismisses
        // the dialog.
        holder.delete.setOnClickListener(v -> ((BaseActivity) holder.itemView.getContext()).showAlertDialog("", AppPreferences.getInstance().translateOrDefault("are_you_sure_you_want_to_delete_address", "Are you sure you want to delete this address?"),
                AppPreferences.getInstance().translate("delete"), new DeleteAddressClickListener(holder, address), AppPreferences.getInstance().translate("cancel"), (d, w) -> d.dismiss()));
    }

    /**
     * The order matters here: the screen's views, fonts and translations are set up before
     * customer data is pushed into them. On every path that returns normally,
     * fetchDeliveryAddresses runs exactly once, either right after a parsed birth date or at the
     * end of the method.
     */
    public void loadCustomerDetails() {
        AppExecutors appExecutors = AppExecutors.getInstance();
        // A Handler built with no arguments uses the calling thread's Looper, so this method must
        // run on a thread that has one. The posted task runs after this method returns, and it
        // re-reads the customer, skipping the request if there is none by then.
        new Handler().post(() -> { if (CustomerSession.getInstance().getCustomer() != null) ApiClient.createCustomerApi().fetchLoyalty(CustomerSession.getInstance().getCustomer().getId(), new AccountResponseCallback(this, 1)); });
        BaseActivity view = this.view;
        ((ScreenView) view).setupViews();
        ((ScreenView) view).setupFonts();
        ((ScreenView) view).setupTranslations();
        Customer customer = CustomerSession.getInstance().getCustomer();
        if (customer != null) {

            {
                HashMap<String, Object> values = new HashMap<>();
                values.put("User ID", customer.getId());
                ((ScreenView) view).logEvent("MyAccountView", values, null, 0.0);
            }

            ((AccountView) this.view).setRefreshing(!customer.getAttributes().getAccountType().equalsIgnoreCase("guest"));

            int provider = customer.getAttributes().getProvider();
            // 1 is the Google sign-in provider, 4 the Facebook one
            switch (provider) {
                case 1:
                    AppPreferences.getInstance().translateOrDefault("sign_in_with_google", "Sign in with Google");
                    break;
                case 4:
                    AppPreferences.getInstance().translateOrDefault("sign_in_with_facebook", "Sign in with Facebook");
                    break;
            }

            if (customer.getAttributes() != null) {
                ((AccountView) this.view).showCustomerDetails(customer.getAttributes().getFirstName(), customer.getAttributes().getLastName(), customer.getAttributes().getGender(), customer.getAttributes().getMobile(), customer.getAttributes().getEmail());
            }

            // A stored value such as "1990-03-15" is parsed as yyyy-MM-dd and shown as "03/15/90",
            // together with its Date. A missing, empty or unparsable value falls through to
            // showBirthDate with an empty string and null.
            String birthDateStr = customer.getAttributes().getBirthDate();
            if (birthDateStr != null && !birthDateStr.isEmpty()) {
                try {
                    Date birthDate = (new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)).parse(birthDateStr);
                    if (birthDate != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());
                        String fixedDateString = sdf.format(birthDate);
                        ((AccountView) this.view).showBirthDate(fixedDateString, birthDate);
                        this.fetchDeliveryAddresses();
                        return;
                    }
                } catch (ParseException e) {
                    // A parse failure is only printed; execution continues below, where the birth
                    // date is cleared.
                    e.printStackTrace();
                }
            }

            ((AccountView) this.view).showBirthDate("", null);
        }
        this.fetchDeliveryAddresses();
    }

}
