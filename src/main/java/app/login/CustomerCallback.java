/*
 * A sign-in is finished once the full customer record arrives. onSuccess parses data with Gson,
 * stores the customer, then runs the follow-ups in a fixed order: loyalty load, guest id cleared,
 * payment gateway, view unblocked. The saved-address upload and device registration come last,
 * both sent with ResultConsumer(5) and not awaited. A body that is not a JSONObject, or has no
 * data object, ends in the translated sign-in error.
 */
package app.login;

import app.api.ApiClient;
import app.common.ResultConsumer;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.session.ResponseCallback;
import app.util.GsonProvider;

import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.util.handler.ErrorHandler;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the customer fetch that ends a sign-in (kind 13 of the merged MultiplexCallback, taken
 * out of it): the customer is stored in the session, which signs the user in; a guest id is dropped,
 * the payment gateway is loaded, the view moves on, a delivery address picked before sign-in is saved to the account
 * and the device is registered for the customer.
 */
public final class CustomerCallback implements ResponseCallback {

    /**
     * Its view is cast to LoginView for every message, so the presenter's view must implement it.
     */
    public final LoginPresenter presenter;

    public CustomerCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // A non-JSON body stops here, before anything is stored.
        if (!(result instanceof JSONObject)) {
            ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("sign_in_error"));
            return;
        }
        try {
            // A missing data object throws JSONException here, before the session is touched, and
            // the catch shows the sign-in error.
            JSONObject data = ((JSONObject) result).getJSONObject("data");
            Customer customer = GsonProvider.getGson().fromJson(data.toString(), Customer.class);
            CustomerSession.getInstance().setCustomer(customer);
            // The customer's loyalty record (points, their conversion) is loaded as the splash loads it for a signed-in customer; the checkout prices with it.
            io.reactivex.Single.create(new app.loyalty.LoyaltyCallback(null, 1)).subscribe(loyalty -> { }, AppUtils::logError);

            // Signing in as a customer drops any guest id.
            AppPreferences.getInstance().setGuestId(null);

            // The sign-in completes: the gateway is loaded and the view, told the loading is over,
            // says so and leaves the sign-in screen.
            LoginPresenter.initPaymentGateway(presenter);
            ((LoginView) presenter.view).hideLoading();

            // A delivery address picked before sign-in is saved to the new account;
            // latitude and longitude come from stored strings, so an address
            // without them is not saved.
            AppPreferences prefs = AppPreferences.getInstance();
            // Both coordinate strings are checked non-null because Double.valueOf parses them
            // below. For example, a stored latitude of 25.2 with no longitude skips the upload.
            if (prefs.getOrderType() == OrderType.DELIVERY && prefs.getDeliveryAddress() != null
                    && prefs.prefs.getString("OrderDeliveryLatitude", null) != null
                    && prefs.prefs.getString("OrderDeliveryLongitude", null) != null) {
                // The address goes to the customer's id with its stored label, telephone and
                // instructions; the remaining fields are sent as empty strings.
                ApiClient.getInstance().addCustomerAddress(
                        new CreateCustomerAddressBody(
                                "",
                                prefs.prefs.getString("OrderDeliveryLabel", null),
                                "",
                                "",
                                "",
                                "",
                                "",
                                prefs.getDeliveryAddress(),
                                Double.valueOf(prefs.prefs.getString("OrderDeliveryLatitude", null)),
                                Double.valueOf(prefs.prefs.getString("OrderDeliveryLongitude", null)),
                                prefs.prefs.getString("OrderDeliveryTelephone", null),
                                prefs.getDeliveryInstructions(),
                                ""),
                        customer.getId(), new ResultConsumer(5));
            }

            String joinId = CustomerSession.getInstance().getDeviceUuid();
            // A device id is generated once and persisted so later registrations reuse it.
            if (joinId == null || joinId.isEmpty()) {
                joinId = UUID.randomUUID().toString();
                CustomerSession.getInstance().setDeviceUuid(joinId);
            }
            // The device is registered with the stored push token, the device id from above, and
            // the customer's mobile and id.
            ApiClient.createAuthApi().registerDevice(CustomerSession.getInstance().getPushToken(), joinId,
                    customer.getAttributes().getMobile(), customer.getId(), new ResultConsumer(5));
        } catch (JSONException e) {
            e.printStackTrace();
            ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("sign_in_error"));
        }
    }

    @Override
    public void onError(Object error) {
        // A JSONObject error lets ErrorHandler supply the server's message, with the translated
        // text as fallback; any other error shows the fallback itself.
        AppUtils.logError(error);
        String fallback = AppPreferences.getInstance().translate("sign_in_error");
        ((LoginView) presenter.view).showError(error instanceof JSONObject ? ErrorHandler.getErrorMessage(error, fallback, null) : fallback);
    }
}
