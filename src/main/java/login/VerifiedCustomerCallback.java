/*
 * Completes sign-in once the verified customer's record arrives. The JSON "data" object is parsed
 * into a Customer, which then feeds the session, payment setup, an optional address upload and
 * device registration. A response that is not JSON and a JSONException both show the same
 * translated verification error. The address and device requests go out with ResultConsumer(5),
 * and nothing here waits for them.
 */
package login;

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
 * Answer of the customer fetch after the number is verified (kind 2 of the merged DispatchHandler,
 * taken out of it): the customer is stored in the session, which signs the user in, the view
 * hears that the number is verified (showLoading), a delivery address picked before is saved to
 * the account and the device is registered for the customer.
 */
public final class VerifiedCustomerCallback implements ResponseCallback {

    private final LoginPresenter presenter;

    public VerifiedCustomerCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // Any response that is not a JSONObject, null included, stops here before the session
        // changes.
        if (!(response instanceof JSONObject)) {
            ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("verifying_number_error"));
            return;
        }
        try {
            JSONObject data = ((JSONObject) response).getJSONObject("data");
            Customer customer = GsonProvider.getGson().fromJson(data.toString(), Customer.class);
            CustomerSession.getInstance().setCustomer(customer);
            // The customer's loyalty record (points, their conversion) is loaded as the splash loads it for a signed-in customer; the checkout prices with it.
            io.reactivex.Single.create(new app.loyalty.LoyaltyCallback(null, 1)).subscribe(loyalty -> { }, AppUtils::logError);
            // The guest id is cleared only after a real customer has been stored.
            AppPreferences.getInstance().setGuestId(null);
            // Payment setup runs once the session holds the customer and before the view switches
            // to loading.
            LoginPresenter.initPaymentGateway(presenter);
            ((LoginView) presenter.view).showLoading();
            AppPreferences prefs = AppPreferences.getInstance();
            // The address is uploaded only for a delivery order that has an address and both
            // coordinates stored; if any of the four checks fails, nothing is sent.
            if (prefs.getOrderType() == OrderType.DELIVERY && prefs.getDeliveryAddress() != null
                    && prefs.prefs.getString("OrderDeliveryLatitude", null) != null
                    && prefs.prefs.getString("OrderDeliveryLongitude", null) != null) {
                // The coordinates are stored as strings and parsed with Double.valueOf here; the
                // remaining body fields are sent as empty strings.
                CreateCustomerAddressBody addressBody = new CreateCustomerAddressBody("", prefs.prefs.getString("OrderDeliveryLabel", null), "", "", "", "", "",
                        prefs.getDeliveryAddress(), Double.valueOf(prefs.prefs.getString("OrderDeliveryLatitude", null)),
                        Double.valueOf(prefs.prefs.getString("OrderDeliveryLongitude", null)), prefs.prefs.getString("OrderDeliveryTelephone", null),
                        prefs.getDeliveryInstructions(), "");
                ApiClient.getInstance().addCustomerAddress(addressBody, customer.getId(), new ResultConsumer(5));
            }
            // A device id is generated once and persisted, so later registrations reuse it.
            String deviceId = CustomerSession.getInstance().getDeviceUuid();
            // A stored id that is empty counts as missing, so a new random UUID replaces it and is
            // saved.
            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString();
                CustomerSession.getInstance().setDeviceUuid(deviceId);
            }
            ApiClient.createAuthApi().registerDevice(CustomerSession.getInstance().getPushToken(), deviceId,
                    customer.getAttributes().getMobile(), customer.getId(), new ResultConsumer(5));
        } catch (JSONException e) {
            e.printStackTrace();
            ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("verifying_number_error"));
        }
    }

    @Override
    public void onError(Object error) {
        // A null error becomes an empty string before ErrorHandler reads it, with the translated
        // verification error as the fallback.
        AppUtils.logError(error);
        ((LoginView) presenter.view).showError(ErrorHandler.getErrorMessage(error == null ? "" : error,
                AppPreferences.getInstance().translate("verifying_number_error"), null));
    }
}
