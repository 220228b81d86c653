/*
 * Handles the reply to a request that sends the SMS code again. The presenter, customer id, email,
 * password and mobile number are captured at construction and only read later. On success they go
 * unchanged to the login view; on failure the view shows an error text. Both paths cast the
 * presenter's view to LoginView, so the callback needs that view type.
 */
package app.data;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.login.LoginPresenter;
import app.login.LoginView;
import app.session.ResponseCallback;

import com.ixravel.util.handler.ErrorHandler;

import org.json.JSONObject;

/**
 * Answer of the SMS (re)send: once the code is sent, the view opens the code screen for this
 * customer; a failure shows the server's message or the generic error.
 */
public final class ResendSMSCallback implements ResponseCallback {

    private final LoginPresenter presenter;
    private final String customerId;
    private final String email;
    private final String password;
    private final String mobileNumber;

    public ResendSMSCallback(LoginPresenter presenter, String customerId, String email, String password, String mobileNumber, int kind) {
        this.presenter = presenter;
        this.customerId = customerId;
        this.email = email;
        this.password = password;
        this.mobileNumber = mobileNumber;
    }

    /**
     * The response body is ignored, and any success alone opens the code screen with the stored
     * values.
     */
    @Override
    public void onSuccess(Object response) {
        ((LoginView) presenter.view).onGuestLoggedIn(false, customerId, email, password, mobileNumber);
    }

    @Override
    public void onError(Object error) {
        // The raw error is logged whatever its type, before the view is touched.
        AppUtils.logObject(error);
        // The translated generic text is computed first because it serves twice: as ErrorHandler's
        // fallback for a JSONObject error, and as the whole message for any other error, including
        // null.
        String fallback = AppPreferences.getInstance().translate("an_error_occurred");
        ((LoginView) presenter.view).showError(error instanceof JSONObject
                ? ErrorHandler.getErrorMessage(error, fallback, null) : fallback);
    }
}
