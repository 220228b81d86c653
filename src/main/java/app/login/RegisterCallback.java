/*
 * The sign-up credentials are held until createCustomer answers. Then the returned token is stored
 * and the new id and credentials go to the view's onGuestLoggedIn, or an error is shown.
 */
package app.login;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.AppHandler;
import app.session.ResponseCallback;

import com.ixravel.util.handler.ErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the registration (createCustomer): the new account's token is kept and the code screen
 * opens for the code the sign-up sent to the number the customer gave; a refusal shows the server's message.
 */
public final class RegisterCallback implements ResponseCallback {

    private final LoginPresenter presenter;
    private final String mobileNumber;
    private final String password;
    private final String email;

    public RegisterCallback(LoginPresenter presenter, String mobileNumber, String password, String email) {
        this.presenter = presenter;
        this.mobileNumber = mobileNumber;
        this.password = password;
        this.email = email;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            // A body that is not a JSONObject throws ClassCastException, caught below with
            // JSONException, so both show an_error_occurred.
            JSONObject data = ((JSONObject) response).getJSONObject("data");
            // optString gives an empty string when the token is absent, so a missing token is
            // saved as empty rather than failing; a missing id still throws in the next call.
            AppHandler.getInstance2().saveToken(data.getJSONObject("attributes").optString("token"));
            ((LoginView) presenter.view).onGuestLoggedIn(false, data.getString("id"), email, password, mobileNumber);
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
            ((LoginView) presenter.view).showError(AppPreferences.getInstance().translate("an_error_occurred"));
        }
    }

    @Override
    public void onError(Object error) {
        AppUtils.logError(error);
        // Only a JSONObject error is passed to ErrorHandler; anything else shows the fallback.
        String fallback = AppPreferences.getInstance().translate("an_error_occurred");
        ((LoginView) presenter.view).showError(error instanceof JSONObject ? ErrorHandler.getErrorMessage(error, fallback, null) : fallback);
    }
}
