/*
 * Routes the result of one account API request to the account screen, choosing the handling by the
 * request code fixed at construction. Success handlers parse the JSON payload, update state held
 * by the AccountPresenter, CustomerSession or AppPreferences, and then call back the AccountView.
 * Error handlers log the error and, for most codes, show a translated message. A profile save
 * (codes 4 and 5) chains a customer refetch by enqueuing a new instance with code 6, and that
 * success stores the fresh customer. A code without its own case falls into default, which on
 * success clears favorites and reports the account as deleted, so a new request type needs cases
 * in both callbacks.
 */
package app.account;

import app.sensor.AnalyticsHolder;
import app.api.ApiClient;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.api2.ApiService;
import app.session.ApiConfig;
import app.session.ResponseCallback;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import app.util.GsonProvider;

import com.google.gson.Gson;
import com.ixravel.account.AccountPresenter;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.RevelReward;
import com.ixravel.util.handler.ErrorHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountResponseCallback implements ResponseCallback {
    /**
     * Selects the branch in both callbacks; codes 0 to 7 have their own cases and any other value
     * takes default.
     */
    public final int requestCode;
    /**
     * Supplies the view and the address lists that the handlers read and write.
     */
    public final AccountPresenter accountPresenter;

    public AccountResponseCallback(AccountPresenter accountPresenter, int requestCode) {
        this.requestCode = requestCode;
        this.accountPresenter = accountPresenter;
    }

    @Override
    public final void onError(Object obj) {
        // Code 0 only ends the reload so the refresh state stops; codes 1 and 7 log the error
        // without telling the user.
        switch (requestCode) {
            case 7:
                AppUtils.logObject(obj);
                return;
            // Any code outside 0 to 7 logs the error's string form and shows a message built from
            // the generic translated text.
            default:
                AppUtils.logObject(obj.toString());
                String errorMessage = ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("an_error_occurred"), null);
                AccountView accountView = (AccountView) accountPresenter.view;
                accountView.showError(errorMessage);
                return;
            // Profile save and customer refetch failures pass the saving_profile_error text to
            // ErrorHandler instead of the generic one.
            case 6:
            case 5:
            case 4:
                AppUtils.logObject(obj);
                String translate = AppPreferences.getInstance().translate("saving_profile_error");
                String errorMessage2 = ErrorHandler.getErrorMessage(obj, translate, null);
                AccountView accountView2 = (AccountView) this.accountPresenter.view;
                accountView2.showError(errorMessage2);
                return;
            case 3:
            case 2:
                AppUtils.logObject(obj);
                String errorMessage3 = ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("an_error_occurred"), null);
                AccountView accountView3 = (AccountView) this.accountPresenter.view;
                accountView3.showError(errorMessage3);
                return;
            case 1:
                AppUtils.logObject(obj);
                return;
            case 0:
                AccountView accountView4 = (AccountView) this.accountPresenter.view;
                accountView4.onReloadComplete();
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.requestCode) {
            // Rebuilds all three address lists from the response's data array.
            case 7:
                AccountPresenter accountPresenter = this.accountPresenter;
                try {
                    JSONArray jsonArray = ((JSONObject) obj).getJSONArray("data");
                    // The lists are replaced before parsing, so an exception midway leaves them
                    // partly filled and the view is not refreshed.
                    accountPresenter.addresses = new ArrayList<>();
                    accountPresenter.deliveryAddresses = new ArrayList<>();
                    accountPresenter.savedAddresses = new ArrayList<>();
                    for (int index = 0; index < jsonArray.length(); index++) {
                        Address parsedAddress = Address.parseAddress(jsonArray.getJSONObject(index));
                        String label = parsedAddress.getAttributes().getLabel();
                        accountPresenter.addresses.add(parsedAddress);
                        // A non-empty label marks a delivery address, and a null or empty label
                        // marks a saved one; every address is also kept in addresses. Example:
                        // labels Home, empty and null give 3 addresses, 1 delivery and 2 saved.
                        if (label != null && !label.isEmpty()) {
                            accountPresenter.deliveryAddresses.add(parsedAddress);
                        } else {
                            accountPresenter.savedAddresses.add(parsedAddress);
                        }
                    }
                    ((AccountView) accountPresenter.view).showAddresses(accountPresenter.addresses);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Handles the customer refetch: the data object is mapped to Customer and becomes the
            // session customer before the view is told.
            case 6:
                if (obj instanceof JSONObject) {
                    try {
                        Customer customer = GsonProvider.getGson().fromJson(((JSONObject) obj).getJSONObject("data").toString(), Customer.class);
                        CustomerSession.getInstance().setCustomer(customer);
                        ((AccountView) this.accountPresenter.view).onCustomerUpdated();
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        String translate = AppPreferences.getInstance().translate("saving_profile_error");
                        ((AccountView) this.accountPresenter.view).showError(translate);
                        return;
                    }
                }
                // A result that is not a JSONObject counts as a failed save.
                String translate2 = AppPreferences.getInstance().translate("saving_profile_error");
                ((AccountView) this.accountPresenter.view).showError(translate2);
                return;
            // After a successful profile save, refetches the customer through a new callback on
            // code 6 so the session holds the server's copy.
            case 5:
                boolean isJson = obj instanceof JSONObject;
                AccountPresenter accountPresenter2 = this.accountPresenter;
                if (isJson) {
                    // Expects a customer in the session; a null one would throw on getId.
                    Customer currentUser = CustomerSession.getInstance().getCustomer();
                    ApiClient apiClient = ApiClient.createCustomerApi();
                    String customerId = String.valueOf(currentUser.getId());
                    AccountResponseCallback responseCallback = new AccountResponseCallback(accountPresenter2, 6);
                    HashMap headers = ApiConfig.instance.getHeaders();
                    apiClient.enqueue(((ApiService) apiClient.service).getCustomer(headers, customerId), responseCallback);
                    return;
                }
                String translate3 = AppPreferences.getInstance().translate("saving_profile_error");
                AccountView accountView = (AccountView) accountPresenter2.view;
                accountView.showError(translate3);
                return;
            // Takes the same refetch chain as code 5 once the save returns a JSONObject.
            case 4:
                boolean isJson2 = obj instanceof JSONObject;
                AccountPresenter accountPresenter3 = this.accountPresenter;
                if (isJson2) {
                    if (new HashSet<>(Collections.EMPTY_LIST).contains(AppUtils.getCountryCode())) {
                        MixpanelAPI tracker = AnalyticsHolder.tracker;
                        if (tracker != null && !tracker.hasOptedOutTracking()) {
                            tracker.track("update_account");
                        }
                    }
                    Customer currentUser = CustomerSession.getInstance().getCustomer();
                    ApiClient apiClient = ApiClient.createCustomerApi();
                    String customerId = String.valueOf(currentUser.getId());
                    AccountResponseCallback responseCallback = new AccountResponseCallback(accountPresenter3, 6);
                    HashMap headers = ApiConfig.instance.getHeaders();
                    apiClient.enqueue(((ApiService) apiClient.service).getCustomer(headers, customerId), responseCallback);
                    return;
                }
                String translate4 = AppPreferences.getInstance().translate("saving_profile_error");
                AccountView accountView2 = (AccountView) accountPresenter3.view;
                accountView2.showError(translate4);
                return;
            // Only confirms the save to the view; no refetch follows.
            case 3:
                if (obj instanceof JSONObject) {
                    ((AccountView) this.accountPresenter.view).onSaveSuccess();
                    return;
                }
                String translate5 = AppPreferences.getInstance().translate("saving_profile_error");
                AccountView accountView3 = (AccountView) this.accountPresenter.view;
                accountView3.showError(translate5);
                return;
            // After an address is added, the presenter reloads the delivery addresses.
            case 2:
                if (new HashSet<>(Collections.EMPTY_LIST).contains(AppUtils.getCountryCode())) {
                    MixpanelAPI tracker = AnalyticsHolder.tracker;
                    if (tracker != null && !tracker.hasOptedOutTracking()) {
                        tracker.track("add_address");
                    }
                }
                this.accountPresenter.fetchDeliveryAddresses();
                return;
            // Reads reward points from data; a JSON failure is only printed, and the view keeps
            // whatever points it showed before.
            case 1:
                try {
                    JSONObject jsonObject = ((JSONObject) obj).getJSONObject("data");
                    RevelReward revelReward = GsonProvider.getGson().fromJson(jsonObject.toString(), RevelReward.class);
                    Double pointsByPurchase = revelReward.getAttributes().getPointsByPurchase();
                    AccountView accountView4 = (AccountView) this.accountPresenter.view;
                    accountView4.showPoints(pointsByPurchase);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            // Any code outside 0 to 7 is handled as account deletion: favorites are reset to an
            // empty set before the view reacts. Java matches cases by value, so listing default
            // before case 0 does not change which branch runs.
            default:
                if (new HashSet<>(Collections.EMPTY_LIST).contains(AppUtils.getCountryCode())) {
                    MixpanelAPI tracker = AnalyticsHolder.tracker;
                    if (tracker != null && !tracker.hasOptedOutTracking()) {
                        tracker.track("delete_account");
                    }
                }
                AppPreferences.getInstance().setFavorites(new HashSet<>());
                ((AccountView) this.accountPresenter.view).onAccountDeleted();
                return;
            // Reloads the saved cards into preferences.
            case 0:
                AccountPresenter accountPresenter4 = this.accountPresenter;
                try {
                    // Reparses obj from its string form, so any result whose toString is JSON text
                    // works here.
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    // CustomerCardListType gives Gson the List<CustomerCard> element type, so the
                    // entries become CustomerCard objects.
                    List list = (List) GsonProvider.getGson().fromJson(jsonObject.getJSONArray("data").toString(), new CustomerCardListType().getType());
                    // The typed list is turned back into a JSON string, which is the form
                    // AppPreferences stores.
                    String json = new Gson().toJson(list);
                    AppPreferences.getInstance().setCustomerCards(json);
                    AccountView accountView5 = (AccountView) accountPresenter4.view;
                    accountView5.onReloadComplete();
                    return;
                } catch (JSONException e) {
                    // A parse failure still ends the reload, so the screen does not stay in its
                    // refreshing state.
                    AccountView accountView6 = (AccountView) accountPresenter4.view;
                    accountView6.onReloadComplete();
                    e.printStackTrace();
                    return;
                }
        }
    }
}
