/*
 * Finishes a sign-in by handling the server's reply. On success it takes the token from
 * data.attributes, saves it, logs an analytics event keyed by the sign-in kind with source as its
 * value, and asks the presenter to load the customer by id. Type 0 serves password login and SMS
 * code checks and logs Login. Type 1 serves Facebook and any other type serves Twitter, and both
 * log SignUp. Errors show a server or translated message through the presenter's view.
 */
package login;

import app.util.GsonProvider;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.util.handler.ErrorHandler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.AppHandler;
import app.session.ResponseCallback;
import app.view.ViewUtils;

public final class SocialLoginCallback implements ResponseCallback {
    /**
     * 0 means login or SMS check (key Guest, event Login), 1 means Facebook, and any other value
     * means Twitter. The value changes only the event name and key.
     */
    public final int type;
    public final LoginPresenter presenter;
    /**
     * The username or phone for type 0; otherwise the value handed on by ProviderLoginCallback.
     */
    public final String source;

    public SocialLoginCallback(LoginPresenter presenter, String source, int type) {
        this.type = type;
        this.presenter = presenter;
        this.source = source;
    }

    @Override
    public final void onSuccess(Object obj) {
        LoginPresenter loginPresenter = this.presenter;
        switch (this.type) {
            case 0:
                // A reply that is not a JSONObject shows the generic error and saves nothing.
                if (!(obj instanceof JSONObject)) {
                    ViewUtils.showTranslatedError(loginPresenter.view, "verifying_number_error");
                    return;
                }
                try {
                    JSONObject data = ((JSONObject) obj).getJSONObject("data");
                    JSONObject attr = data.getJSONObject("attributes");
                    // Here the customer is mapped before the token is read, so a reply without
                    // attributes.token throws JSONException before saveToken runs, leaving no
                    // token saved and no event logged.
                    Customer customer = GsonProvider.getGson().fromJson(data.toString(), Customer.class);
                    AppHandler.getInstance2().saveToken(attr.getString("token"));
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("Guest", this.source);
                    ((ScreenView) loginPresenter.view).logEvent("Login", hashMap, null, 0.0);
                    // Runs last, so the customer fetch starts only after the new token is stored.
                    loginPresenter.loadCustomer(customer.getId());
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ViewUtils.showTranslatedError(loginPresenter.view, "verifying_number_error");
                    return;
                }
            case 1:
                if (!(obj instanceof JSONObject)) {
                    ViewUtils.showTranslatedError(loginPresenter.view, "verifying_number_error");
                    return;
                }
                try {
                    JSONObject data2 = ((JSONObject) obj).getJSONObject("data");
                    String token = data2.getJSONObject("attributes").getString("token");
                    // Unlike type 0, the token is saved before the Customer mapping, so it stays
                    // stored even if that mapping throws.
                    AppHandler.getInstance2().saveToken(token);
                    HashMap<String, Object> hashMap2 = new HashMap<>();
                    hashMap2.put("Facebook", this.source);
                    ((ScreenView) loginPresenter.view).logEvent("SignUp", hashMap2, null, 0.0);
                    Customer customer2 = GsonProvider.getGson().fromJson(data2.toString(), Customer.class);
                    loginPresenter.loadCustomer(customer2.getId());
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    ViewUtils.showTranslatedError(loginPresenter.view, "verifying_number_error");
                    return;
                }
            default:
                // Example: with type 2, a reply whose data holds attributes.token saves that
                // token, logs SignUp with the Twitter key mapped to source, and loads the customer
                // whose id Gson maps from data.
                if (!(obj instanceof JSONObject)) {
                    ViewUtils.showTranslatedError(loginPresenter.view, "verifying_number_error");
                    return;
                }
                try {
                    JSONObject data3 = ((JSONObject) obj).getJSONObject("data");
                    String token2 = data3.getJSONObject("attributes").getString("token");
                    AppHandler.getInstance2().saveToken(token2);
                    HashMap<String, Object> hashMap3 = new HashMap<>();
                    hashMap3.put("Twitter", this.source);
                    ((ScreenView) loginPresenter.view).logEvent("SignUp", hashMap3, null, 0.0);
                    Customer customer3 = GsonProvider.getGson().fromJson(data3.toString(), Customer.class);
                    loginPresenter.loadCustomer(customer3.getId());
                    return;
                } catch (JSONException e3) {
                    e3.printStackTrace();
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
                // Every type handles errors the same way. The object is logged; a JSON reply shows
                // the message ErrorHandler extracts, with the translated verifying_number_error
                // text as fallback; any other object shows that translated text alone.
                AppUtils.logObject(obj);
                if (obj instanceof JSONObject) {
                    ((LoginView) loginPresenter.view).showError(ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("verifying_number_error"), null));
                    return;
                } else {
                    ViewUtils.showTranslatedError(loginPresenter.view, "verifying_number_error");
                    return;
                }
            case 1:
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
