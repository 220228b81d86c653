/*
 * Handles the reply to a guest-creation request or a Google sign-in, chosen by the mode number the
 * presenter passes in: 0 from guestLogin, 1 from loginWithGoogle. On success it reads the JSON
 * "data" object. Guests get their id reported to the view. Google users have their status checked
 * and their token stored, and then either the full customer record is fetched or phone
 * verification or new-user setup begins. Failures show the translated "an_error_occurred" text in
 * mode 0 and "google_error" in any other mode.
 */
package app.login;

import app.util.GsonProvider;

import app.ui.ScreenView;

import app.api.ApiClient;
import app.api2.ApiService;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.session.ResponseCallback;

import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.util.handler.ErrorHandler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginCallback implements ResponseCallback {

  public final LoginPresenter presenter;
  /**
   * The mobile number in guest mode or the tracked email in Google mode, passed on to the view,
   * analytics and SMS resend.
   */
  public final String identifier;
  /**
   * 0 selects guest handling; every other value is handled as a Google sign-in.
   */
  public final int mode;

  public LoginCallback(LoginPresenter presenter, String identifier, int mode) {
    this.mode = mode;
    this.presenter = presenter;
    this.identifier = identifier;
  }

  @Override
  public void onSuccess(Object result) {
    switch (mode) {
      case 0:
        if (result instanceof JSONObject) {
          try {
            JSONObject jsonResponse = (JSONObject) result;
            JSONObject data = jsonResponse.getJSONObject("data");
            String id = data.getString("id");
            // Set only after the id was read, so a malformed reply leaves loginType unchanged.
            presenter.loginType = "guest";
            ((LoginView) presenter.view).onGuestLoggedIn(true, id, "", "", identifier);

          } catch (JSONException e) {
            e.printStackTrace();
            ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("an_error_occurred"));
          }
        } else {
          ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("an_error_occurred"));
        }
        break;
      default:
        if (result instanceof JSONObject) {
          try {

            JSONObject jsonResponse = (JSONObject) result;
            JSONObject data = jsonResponse.getJSONObject("data");
            JSONObject attributes = data.getJSONObject("attributes");
            // Lowercased and trimmed first, so " Verified " counts as verified; any status other
            // than verified or unverified stops here with nothing saved.
            String userStatus = attributes.getString("status").toLowerCase().trim();
            if (!userStatus.equals("verified") && !userStatus.equals("unverified")) {
              ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("google_error"));
              return;
            }

            Customer customer = GsonProvider.getGson().fromJson(data.toString(), Customer.class);
            String jwtToken = attributes.getString("token");
            // Saved before the branch, so both verified and unverified users keep the token.
            AppHandler.getInstance2().saveToken(jwtToken);
            boolean isUserVerified = userStatus.equals("verified");
            if (isUserVerified) {
              HashMap eventParams = new HashMap<>();
              // The event records the tracked identifier under the "Google" key before the
              // customer fetch starts.
              eventParams.put("Google", identifier);
              ((ScreenView) presenter.view).logEvent("Login", eventParams, "", 0.0);

              ((LoginView) presenter.view).setCustomerId(customer.getId());
              String customerId = customer.getId();
              ApiClient apiClient = ApiClient.getInstance();
              // Verified users fetch the full customer record next; the customer callback takes
              // over from here.
              CustomerCallback callback = new CustomerCallback(presenter);
              HashMap headers = ApiConfig.instance.getHeaders();
              apiClient.enqueue(((ApiService) apiClient.service).getCustomer(headers, customerId), callback);
            } else {
              presenter.loginType = "google";
              // A present, valid mobile number triggers an SMS resend with an empty password;
              // otherwise the view asks the new user to finish setup.
              if (customer.getAttributes().getMobile() != null && AppUtils.isValidPhone(customer.getAttributes().getMobile())) {
                presenter.resendSms(customer.getId(), identifier, "", customer.getAttributes().getMobile());
              } else {
                ((LoginView) presenter.view).onNewGoogleUser(customer.getId(), identifier, "");
              }
            }
          } catch (JSONException e) {
            e.printStackTrace();
            ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("google_error"));
          }
        } else {
          ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("google_error"));
        }
        break;
    }
  }

  @Override
  public void onError(Object error) {
    switch (mode) {
      case 0:
        AppUtils.logObject(error);
        // For a JSON error body, ErrorHandler extracts the message and falls back to this mode's
        // translated default; any other error object shows only the default.
        if (error instanceof JSONObject) {
          ((LoginView) presenter.view).showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"), null));
        } else {
          ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("an_error_occurred"));
        }
        break;
      default:
        AppUtils.logObject(error);
        if (error instanceof JSONObject) {
          ((LoginView) presenter.view).showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("google_error"), null));
        } else {
          ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("google_error"));
        }
        break;
    }
  }
}
