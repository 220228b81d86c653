/*
 * The screen contract used by the login presenter and its callbacks: field-error setters that
 * clear on an empty string, messages, loading, and the results of guest sign-in, Google sign-in
 * and customer lookup.
 */
package app.login;

import app.ui.ScreenView;

public interface LoginView extends ScreenView {
  void showMessage(String message);
  void showError(String error);
  void hideLoading();
  void showNameError(String error);
  void showEmailError(String error);
  void showPhoneError(String error);
  void showPasswordError(String error);
  void onGuestLoggedIn(boolean list, String customerId, String phone, String email, String name);
  void setCustomerId(String customerId);
  void showUsernameError(String error);
  void onNewGoogleUser(String id, String email, String name);
}
