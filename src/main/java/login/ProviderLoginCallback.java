/*
 * Handles the two steps of a social-provider sign-in. With type 0, the success handler ignores the
 * reply, reads the stored provider id, and sends the matching provider login using the session
 * token. The Google reply comes back to a type 1 instance of this class, while the Facebook and
 * Twitter replies go to SocialLoginCallback types 1 and 2. With any other type, the reply is
 * parsed, its token saved, a SignUp event logged and the customer loaded through the presenter.
 * Failures in either step show an error through the presenter's view.
 */
package login;

import app.util.GsonProvider;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginTwitterBody;
import com.ixravel.util.handler.ErrorHandler;

import app.api2.ApiService;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.session.ResponseCallback;
import app.view.ViewUtils;

public final class ProviderLoginCallback implements ResponseCallback {
    /**
     * 0 starts the provider login; any other value treats the reply as the result of the Google
     * login.
     */
    public final int type;
    public final LoginPresenter presenter;
    /**
     * Passed unchanged to the next callback, and used as the event value once the reply arrives.
     */
    public final String source;

    public ProviderLoginCallback(LoginPresenter presenter, String source, int type) {
        this.type = type;
        this.presenter = presenter;
        this.source = source;
    }

    @Override
    public final void onSuccess(Object obj) {
        LoginPresenter loginPresenter = this.presenter;
        switch (this.type) {
            case 0:
                CustomerSession sessionManager = CustomerSession.getInstance();
                int provider;
                synchronized (sessionManager) {
                    // The provider id is read while holding the session's lock. With none stored,
                    // the default 0 matches no branch and falls through to the error below.
                    provider = sessionManager.preferences.getInt("provider", 0);
                }
                // Continue with the stored provider: 1 = Google, 4 = Facebook, 2 = Twitter
                if (provider == 1) {
                    String source = this.source;
                    ApiClient apiClient = ApiClient.getInstance();
                    // Example: a stored provider of 1 sends LoginGoogleBody(1, token) and routes
                    // the reply to this class with type 1, which logs SignUp under the key Google.
                    apiClient.enqueue(((ApiService) apiClient.service).loginGoogle(ApiConfig.instance.getHeaders(), new LoginGoogleBody(1, CustomerSession.getInstance().getToken())), new ProviderLoginCallback(loginPresenter, source, 1));
                    return;
                } else if (provider == 4) {
                    String source = this.source;
                    ApiClient apiClient = ApiClient.getInstance();
                    apiClient.enqueue(((ApiService) apiClient.service).loginFacebook(ApiConfig.instance.getHeaders(), new LoginFacebookBody(4, CustomerSession.getInstance().getToken())), new SocialLoginCallback(loginPresenter, source, 1));
                    return;
                } else if (provider == 2) {
                    String source = this.source;
                    String token = CustomerSession.getInstance().getToken();
                    CustomerSession session = CustomerSession.getInstance();
                    String secret;
                    synchronized (session) {
                        // Twitter is the only provider whose body carries a second stored value,
                        // the secret, next to the token.
                        secret = session.preferences.getString("secret", "");
                    }
                    ApiClient apiClient = ApiClient.getInstance();
                    apiClient.enqueue(((ApiService) apiClient.service).loginTwitter(ApiConfig.instance.getHeaders(), new LoginTwitterBody(2, token, secret)), new SocialLoginCallback(loginPresenter, source, 2));
                    return;
                } else {
                    ViewUtils.showTranslatedError(loginPresenter.view, "verifying_number_error");
                    return;
                }
            default:
                // The reply must be a JSONObject containing data.attributes.token. Anything else,
                // or a missing key that raises JSONException, shows the verifying_number_error
                // text.
                if (!(obj instanceof JSONObject)) {
                    ViewUtils.showTranslatedError(loginPresenter.view, "verifying_number_error");
                    return;
                }
                try {
                    JSONObject data = ((JSONObject) obj).getJSONObject("data");
                    String token = data.getJSONObject("attributes").getString("token");
                    // The token is saved before the event is logged and before the customer fetch
                    // starts.
                    AppHandler.getInstance2().saveToken(token);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("Google", this.source);
                    ((ScreenView) loginPresenter.view).logEvent("SignUp", hashMap, null, 0.0);
                    // The whole data object is mapped to Customer only to get the id passed to
                    // loadCustomer.
                    Customer customer = GsonProvider.getGson().fromJson(data.toString(), Customer.class);
                    loginPresenter.loadCustomer(customer.getId());
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ViewUtils.showTranslatedError(loginPresenter.view, "verifying_number_error");
                    return;
                }
        }
    }

    @Override
    public final void onError(Object obj) {
        LoginPresenter loginPresenter = this.presenter;
        switch (this.type) {
            case 0:
                // Both types handle errors the same way. The object is logged; a JSON reply shows
                // the message ErrorHandler extracts, with the translated text as fallback; any
                // other object shows the translated text directly.
                AppUtils.logObject(obj);
                if (obj instanceof JSONObject) {
                    ((LoginView) loginPresenter.view).showError(ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("verifying_number_error"), null));
                    return;
                } else {
                    ViewUtils.showTranslatedError(loginPresenter.view, "verifying_number_error");
                    return;
                }
            default:
                AppUtils.logObject(obj);
                if (obj instanceof JSONObject) {
                    ((LoginView) loginPresenter.view).showError(ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("verifying_number_error"), null));
                    return;
                } else {
                    ViewUtils.showTranslatedError(loginPresenter.view, "verifying_number_error");
                    return;
                }
        }
    }
}
