/*
 * The outcome of the forgot-password request becomes one message on the presenter's LoginView: the
 * translated success text or an error message.
 */
package app.login;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;

import com.ixravel.util.handler.ErrorHandler;

/**
 * Answer of a LoginPresenter's forgot-password request (kind 16 of the sign-in answers, taken out of
 * SignInResultHandler so the presenter does not wait on the screens).
 */
public final class ForgotPasswordCallback implements ResponseCallback {

    private final LoginPresenter presenter;

    public ForgotPasswordCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /** The forgot-password request failed. */
    @Override
    public void onError(Object error) {
        // A null error is handed to ErrorHandler as an empty string, with the translated
        // an_error_occurred text as fallback.
        AppUtils.logError(error);
        ((LoginView) presenter.view)
                .showError(ErrorHandler.getErrorMessage(error == null ? "" : error, AppPreferences.getInstance().translate("an_error_occurred"), null));
    }

    /** The reset mail went out. */
    @Override
    public void onSuccess(Object response) {
        ((LoginView) presenter.view).showMessage(AppPreferences.getInstance().translate("forgot_password_success"));
    }
}
