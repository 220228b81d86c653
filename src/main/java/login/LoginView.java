/*
 * Display contract the login presenter drives: general errors, messages, phone and code field
 * errors, and a loading indicator.
 */
package login;

import app.ui.ScreenView;

public interface LoginView extends ScreenView {
    void showError(String message);

    void showMessage(String message);

    void showPhoneError(String message);

    void showCodeError(String message);

    void showLoading();

    void hideLoading();
}
