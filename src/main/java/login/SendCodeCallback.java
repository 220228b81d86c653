/*
 * Reports the result of the SMS code request to the login view through the presenter: success only
 * hides the loading state, and failure logs the error and shows a message.
 */
package login;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;

import com.ixravel.util.handler.ErrorHandler;

import org.json.JSONObject;

/**
 * Answer of the request for an SMS code (kind 1 of the merged MultiplexCallback, taken out of it):
 * the view hears that the code is sent (hideLoading), or gets the send error.
 */
public final class SendCodeCallback implements ResponseCallback {

    private final LoginPresenter presenter;

    public SendCodeCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        ((LoginView) presenter.view).hideLoading();
    }

    @Override
    public void onError(Object error) {
        AppUtils.logError(error);
        // Non-JSON errors show the translated fallback as it is; a JSONObject error is handed to
        // ErrorHandler together with that fallback.
        String fallback = AppPreferences.getInstance().translate("send_verification_code_error");
        ((LoginView) presenter.view).showCodeError(error instanceof JSONObject ? ErrorHandler.getErrorMessage(error, fallback, null) : fallback);
    }
}
