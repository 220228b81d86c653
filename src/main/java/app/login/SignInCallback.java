/*
 * The password sign-in answer is routed by the status in data.attributes, after the token is
 * saved. Verified customers get their id and password stored and their full record fetched through
 * CustomerCallback. Unverified ones with a valid mobile go to presenter.resendSms with the typed
 * username and password. The rest reach onNewGoogleUser with the same credentials.
 */
package app.login;

import app.api.ApiClient;
import app.api2.ApiService;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.session.ResponseCallback;
import app.ui.ScreenView;
import app.util.GsonProvider;

import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.util.handler.ErrorHandler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the sign-in with a username and password (the ResponseCallback role of the merged
 * MultiPurposeHandler, taken out of it): a verified customer is fetched and signed in, an
 * unverified one with a valid mobile gets the SMS check, anyone else is asked for a number.
 */
public final class SignInCallback implements ResponseCallback {

    private final LoginPresenter presenter;
    /**
     * The typed credentials are kept only to pass on: to the session, the Login event, and the SMS
     * or number screens.
     */
    private final String password;
    private final String username;

    public SignInCallback(LoginPresenter presenter, String password, String username) {
        this.presenter = presenter;
        this.password = password;
        this.username = username;
    }

    /**
     * Any failure shows the translated sign-in error. A JSONObject body can supply a more specific
     * message through ErrorHandler.
     */
    @Override
    public void onError(Object obj) {
        AppUtils.logObject(obj);
        // The presenter's view must be a LoginView; both callbacks cast it before doing anything
        // else.
        LoginView loginView = (LoginView) presenter.view;
        if (obj instanceof JSONObject) {
            loginView.showError(ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("sign_in_error"), null));
            return;
        }
        loginView.showError(AppPreferences.getInstance().translate("sign_in_error"));
    }

    /**
     * Only a status of "verified" or "unverified" in data.attributes signs the user in. The check
     * ignores case and surrounding spaces. Any other status, a non-JSON body or a missing field
     * shows the generic sign-in error.
     */
    @Override
    public void onSuccess(Object obj) {
        LoginView loginView = (LoginView) presenter.view;
        if (!(obj instanceof JSONObject)) {
            loginView.showError(AppPreferences.getInstance().translate("sign_in_error"));
            return;
        }
        try {
            JSONObject data = ((JSONObject) obj).getJSONObject("data");
            JSONObject attributes = data.getJSONObject("attributes");
            // For example, " Unverified" becomes unverified and passes, while pending stops with
            // the sign-in error.
            String status = attributes.getString("status").toLowerCase().trim();
            if (!status.equals("verified") && !status.equals("unverified")) {
                loginView.showError(AppPreferences.getInstance().translate("sign_in_error"));
                return;
            }
            // Gson parses the whole data object into a Customer, whose id and mobile drive the
            // routing below.
            Customer customer = GsonProvider.getGson().fromJson(data.toString(), Customer.class);
            // The token is saved for both statuses, before the verified and unverified
            // branches split.
            AppHandler.getInstance2().saveToken(attributes.getString("token"));
            if (status.equals("verified")) {
                // The id and password are stored, and the Login event tagged Manual with the
                // username is logged, before the customer fetch starts.
                CustomerSession.getInstance().saveCustomerId(customer.getId());
                // The sign-in's password is kept for the session (the first commit passes it to the call above; the account screen reads it).
                CustomerSession.getInstance().setPassword(password);
                HashMap hashMap = new HashMap();
                hashMap.put("Manual", username);
                ((ScreenView) presenter.view).logEvent("Login", hashMap, "", 0.0);
                // The view is told the id as well; then the full customer is fetched with the API
                // headers, and CustomerCallback completes the sign-in.
                loginView.setCustomerId(customer.getId());
                ApiClient apiClient = ApiClient.getInstance();
                HashMap headers = ApiConfig.instance.getHeaders();
                apiClient.enqueue(((ApiService) apiClient.service).getCustomer(headers, customer.getId()), new CustomerCallback(presenter));
            } else if (customer.getAttributes().getMobile() != null && AppUtils.isValidPhone(customer.getAttributes().getMobile())) {
                presenter.resendSms(customer.getId(), username, password, customer.getAttributes().getMobile());
            } else {
                loginView.onNewGoogleUser(customer.getId(), username, password);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loginView.showError(AppPreferences.getInstance().translate("sign_in_error"));
        }
    }
}
