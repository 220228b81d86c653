/*
 * The Facebook sign-in answer is routed by the status in data.attributes. Both accepted statuses
 * first save the token. A verified customer is then fetched in full and handed to
 * CustomerCallback, an unverified one with a valid mobile goes to presenter.resendSms, and the
 * rest reach onNewGoogleUser. The facebookId fills the username slot and the password passed on is
 * always empty.
 */
package app.login;

import app.api.ApiClient;
import app.api2.ApiService;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.session.ResponseCallback;
import app.ui.ScreenView;
import app.util.GsonProvider;

import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.util.handler.ErrorHandler;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the Facebook sign-in (kind 17 of the merged FacebookLoginCallback, taken out of it): a
 * verified customer is fetched and signed in, an unverified one with a valid mobile gets the SMS
 * check, anyone else is asked for a number; failures show "facebook_error".
 */
public final class FacebookCallback implements ResponseCallback {

    private final LoginPresenter presenter;
    /**
     * Passed on as the identifier in every route and logged with the Login event.
     */
    private final String facebookId;

    public FacebookCallback(LoginPresenter presenter, String facebookId) {
        this.presenter = presenter;
        this.facebookId = facebookId;
    }

    @Override
    public void onError(Object error) {
        AppUtils.logError(error);
        // A JSONObject error can carry the server's message through ErrorHandler; anything else
        // shows the plain translated text.
        if (error instanceof JSONObject) {
            String errorMessage = ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("facebook_error"), null);
            ((LoginView) presenter.view).showError(errorMessage);
        } else {
            ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("facebook_error"));
        }
    }

    @Override
    public void onSuccess(Object response) {
        if (!(response instanceof JSONObject)) {
            ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("facebook_error"));
            return;
        }
        try {
            // A missing data, attributes, status or token field throws JSONException, and the
            // catch shows facebook_error. A token failure comes after Gson has parsed the customer
            // but before any routing.
            JSONObject data = ((JSONObject) response).getJSONObject("data");
            JSONObject attributes = data.getJSONObject("attributes");
            // The status is trimmed and lowercased, so " Verified " is accepted. Any
            // value other than verified or unverified stops with an error.
            String customerStatus = attributes.getString("status").toLowerCase(Locale.getDefault()).trim();
            if (!customerStatus.equals("verified") && !customerStatus.equals("unverified")) {
                ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("facebook_error"));
                return;
            }
            Customer customer = GsonProvider.getGson().fromJson(data.toString(), Customer.class);
            // The token is stored before routing, so both verified and unverified
            // customers get a session token.
            AppHandler.getInstance2().saveToken(attributes.getString("token"));
            if (customerStatus.equals("verified")) {
                // The Login event records the Facebook id; unlike the password sign-in, no
                // customer id or password is saved to the session here before the fetch.
                HashMap eventData = new HashMap<>();
                eventData.put("Facebook", facebookId);
                ((ScreenView) presenter.view).logEvent("Login", eventData, "", 0.0);
                ApiClient apiClient = ApiClient.getInstance();
                HashMap headers = ApiConfig.instance.getHeaders();
                // The customer is fetched again by id with the API headers; CustomerCallback
                // finishes the sign-in when the answer arrives.
                apiClient.enqueue(((ApiService) apiClient.service).getCustomer(headers, customer.getId()), new CustomerCallback(presenter));
                return;
            }
            // An unverified customer with a valid mobile number goes straight to
            // verification. Everyone else is asked to enter a number.
            if (customer.getAttributes().getMobile() != null && AppUtils.isValidPhone(customer.getAttributes().getMobile())) {
                // The SMS check gets facebookId in the username slot and an empty password.
                presenter.resendSms(customer.getId(), facebookId, "", customer.getAttributes().getMobile());
                return;
            }
            ((LoginView) presenter.view).onNewGoogleUser(customer.getId(), facebookId, "");
        } catch (JSONException e) {
            e.printStackTrace();
            ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("facebook_error"));
        }
    }
}
