/*
 * Shows the email-based password reset screen and acts as the LoginView for its own
 * LoginPresenter. The presenter is created in onCreate after the views are bound, and
 * presenter.initView runs on every resume. setupTranslations fills the texts, and setupViews
 * attaches the back, editor-action and submit handlers. Among the view callbacks, only the email
 * error, message, error, presenter and event-logging ones have bodies; the rest are empty.
 */
package com.ixravel.auth.views;

import app.auth.ForgotPasswordBackClickListener;
import app.login.LoginPresenter;
import app.login.LoginView;
import handlers.ClickHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import com.ixravel.R;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.base.BaseActivity;

import java.util.HashMap;

import app.core.AppPreferences;
import ui.ViewUtils;

public class ForgotPasswordActivity extends BaseActivity implements LoginView {
   /**
    * Set in onCreate and replaceable through setPresenter, which casts its argument to
    * LoginPresenter.
    */
   public LoginPresenter presenter;
   @BindView(R.id.back_button)
   ImageButton back;
   @BindView(R.id.email)
   TextInputEditText email;
   @BindView(R.id.submit)
   MaterialButton submit;
   @BindView(R.id.email_error)
   TextView emailError;
   @BindView(R.id.message)
   TextView message;

   @Override
   public final void setCustomerId(String value) {
   }

   @Override
   public final void showUsernameError(String value) {
   }

   @Override
   public final void onNewGoogleUser(String value1, String value2, String value3) {
   }

   @Override
   public final void showPasswordError(String value) {
   }

   @Override
   public final void showPhoneError(String value) {
   }

   @Override
   public final void hideLoading() {
   }

   @Override
   public final void showNameError(String value) {
   }

   @Override
   public final void onGuestLoggedIn(boolean successful, String message, String value3, String value4, String value5) {
   }

   @Override
   public final void showEmailError(String error) {
      // An empty message hides the error label and leaves any open dialogs in place; a non-empty
      // one shows the text and then dismisses dialogs.
      if (error.isEmpty()) {
         emailError.setVisibility(View.GONE);
         return;
      }
      emailError.setText(error);
      emailError.setVisibility(View.VISIBLE);
      dismissDialogs();
   }

   @Override
   public final void logEvent(String name, HashMap o, String name2, double value) {
      // Uses only the attribute map from its arguments, logging it under the fixed name "Login"
      // with an empty string and 0.0.
      logEventAttributesMetric("Login", o, "", 0.0);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_forgot_password);
      // Binding fills the @BindView fields that every view callback here dereferences, so it must
      // run before the presenter can call back.
      ButterKnife.bind(this);
      presenter = new LoginPresenter(this);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Runs on every resume, not only the first, so whatever initView does repeats each time the
      // screen returns to the foreground.
      presenter.initView();
   }

   @Override
   public final void showMessage(String message) {
      dismissDialogs();
      // Dismisses open dialogs first, then shows the message with an OK listener built with mode
      // 1; showError uses mode 0 and dismisses nothing first.
      showAlertDialog("", message, AppPreferences.getInstance().translate("ok"), new ForgotPasswordBackClickListener(this, 1));
   }

   @Override
   public final void setPresenter(Object presenter) {
      this.presenter = (LoginPresenter) presenter;
   }

   @Override
   public final void setupFonts() {
   }

   @Override
   public final void setupTranslations() {
      ViewUtils.setTranslation(message, "forgot_password_message");
      email.setHint(AppPreferences.getInstance().translate("enter_email"));
      ViewUtils.setButtonTranslation("submit", submit);
   }

   @Override
   public final void setupViews() {
      // Each handler receives this activity plus a mode number: 9 for the back button, and 0 for
      // both the email Done action and submit.
      back.setOnClickListener(new ClickHandler(this, 9));
      email.setOnEditorActionListener(new DoneActionListener(this, 0));
      submit.setOnClickListener(new AuthClickListener(this, 0));
   }

   @Override
   public final void showError(String error) {
      showAlertDialog("", error, AppPreferences.getInstance().translate("ok"), new ForgotPasswordBackClickListener(this, 0));
   }
}
