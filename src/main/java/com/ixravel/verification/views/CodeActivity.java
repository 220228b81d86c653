/*
 * Runs the phone verification code screen. onCreate binds views, creates a LoginPresenter,
 * registers a receiver for SMS Retriever broadcasts, starts the retriever and copies flow flags
 * and account fields from the launching intent's extras. On each onResume the presenter's view is
 * cast to ScreenView and set up in the order views, fonts, translations, and setupViews starts a
 * fresh resend countdown that onPause cancels. onActivityResult pulls a six-digit number out of a
 * returned SMS into the OTP field. showLoading moves on to VerifiedActivity with the origin flags
 * and closes this screen, and onDestroy unregisters the receiver.
 */
package com.ixravel.verification.views;

import app.loyalty.FeatureInitializer;

import app.ui.ScreenView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;

import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.ixravel.R;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;
import com.ixravel.base.BaseActivity;

import ui.ViewUtils;

import app.core.AppPreferences;
import app.core.AppUtils;

import app.data.AppFonts;

import callbacks.CallbackRouter;

import handlers.ClickHandler;

import login.LoginPresenter;
import login.LoginView;

import receivers.SmsBroadcastReceiver;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeActivity extends BaseActivity implements LoginView {

  public static final int INITIAL_STATE;

  /**
   * Created in onCreate and replaceable through setPresenter, which casts to LoginPresenter and
   * fails for any other type.
   */
  public LoginPresenter presenter;

  @BindView(2131362273)
  OtpView code;

  @BindView(2131363547)
  TextView count, phoneNumber, enter, sent, countMessage, resend, resendMessage;

  @BindView(2131362350)
  LinearLayout countContainer;

  @BindView(2131362014)
  ImageButton back;

  @BindView(2131364079)
  MaterialButton verify;

  @BindView(2131363894)
  TextView title;

  /**
   * Registered in onCreate and unregistered in onDestroy; the null check there covers a destroy
   * that happens before registration.
   */
  public SmsBroadcastReceiver smsReceiver;

  /**
   * Replaced by a new timer on every setupViews call and cancelled in onPause, so only the timer
   * started on the latest resume runs.
   */
  public CountDownTimer resendTimer;

  /**
   * Created only once, so repeated onResume calls do not add extra watchers to the OTP field.
   */
  private TextWatcher otpWatcher;

  /**
   * Origin flags that default to false, are filled from extras in onCreate and are passed on
   * unchanged by showLoading.
   */
  public boolean orderHistory = false;
  public boolean cart = false;
  public boolean orderType = false;
  public boolean favoriteHome = false;
  public boolean favoriteMenuItem = false;

  public boolean guest = false;

  /**
   * Empty unless the matching extra is present; Bundle.getString returns null when a key exists
   * but maps to null, so these can become null.
   */
  public String customerId = "";
  public String email = "";
  public String password = "";
  public String pendingPhone = "";

  /**
   * Length of the resend countdown: 60000 ms is 60 seconds, which matches the literal 60 shown in
   * setupTranslations; changing one does not change the other.
   */
  public long resendTimeoutMillis = 60000;

  static {
    INITIAL_STATE = 0;
  }

  @Override
  public final void showMessage(String msg) {
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131558441);
    ButterKnife.bind(this);

    presenter = new LoginPresenter(this);

    smsReceiver = new SmsBroadcastReceiver();
    smsReceiver.listener = new CallbackRouter(this, 4);

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    // The broadcast permission limits delivery to senders that hold it, and the receiver is
    // exported so that Play services can reach it from outside the app.
    ContextCompat.registerReceiver(this, smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED);

    // The task completes asynchronously, and Task listeners still fire if they are added after it
    // has already finished.
    Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

    task.addOnSuccessListener(new FeatureInitializer(1));
    task.addOnFailureListener(new FeatureInitializer(2));

    // Extras are null when the activity is started without any, and each key is checked so that a
    // missing one keeps its field default.
    Bundle b = getIntent().getExtras();
    if (b != null) {
      if (b.containsKey("order_history")) {
        orderHistory = b.getBoolean("order_history");
      }

      if (b.containsKey("cart")) {
        cart = b.getBoolean("cart");
      }

      if (b.containsKey("order_type")) {
        orderType = b.getBoolean("order_type");
      }

      if (b.containsKey("favorite_home")) {
        favoriteHome = b.getBoolean("favorite_home");
      }

      if (b.containsKey("favorite_menu_item")) {
        favoriteMenuItem = b.getBoolean("favorite_menu_item");
      }

      if (b.containsKey("guest")) {
        guest = b.getBoolean("guest");
      }

      if (b.containsKey("customer_id")) {
        customerId = b.getString("customer_id");
      }

      if (b.containsKey("email")) {
        email = b.getString("email");
      }

      if (b.containsKey("password")) {
        password = b.getString("password");
      }

      if (b.containsKey("phone_number")) {
        pendingPhone = b.getString("phone_number");
      }
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Throws ClassCastException unless the presenter's view implements ScreenView; fonts and
    // translations are applied after setupViews.
    Object screen = presenter.view;
    ((ScreenView) screen).setupViews();
    ((ScreenView) screen).setupFonts();
    ((ScreenView) screen).setupTranslations();
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Null until setupViews has run at least once.
    if (resendTimer != null) {
      resendTimer.cancel();
    }
  }

  @Override
  public final void setPresenter(Object presenter) {
    this.presenter = (LoginPresenter) presenter;
  }

  @Override
  public final void setupViews() {
    back.setOnClickListener(new ClickHandler(this, 0));
    // Digits are normalised so that the number shown matches the Western digits used elsewhere on
    // the screen.
    phoneNumber.setText(AppUtils.toWesternDigits(pendingPhone));

    if (otpWatcher == null) {
      otpWatcher = new OtpTextWatcher(this, 0);
      code.addTextChangedListener(otpWatcher);
    }

    // Each resume starts a new countdown of resendTimeoutMillis; the previous one was cancelled in
    // onPause.
    resendTimer = new ResendCountDownTimer(this, resendTimeoutMillis, 0).start();
    countContainer.setVisibility(View.VISIBLE);

    verify.setOnClickListener(new CodeActivityClickListener(this, 0));
    resend.setOnClickListener(new CodeActivityClickListener(this, 1));

    // The resend listener is already attached, but with the view unclickable and unfocusable, taps
    // do not reach it at this point.
    resend.setFocusable(false);
    resend.setClickable(false);
  }

  @Override
  public final void setupFonts() {
    phoneNumber.setTypeface((Typeface) AppFonts.instance.primary);
    code.setTypeface((Typeface) AppFonts.instance.primary);
    countMessage.setTypeface((Typeface) AppFonts.instance.primary);
    count.setTypeface((Typeface) AppFonts.instance.secondary);
    resendMessage.setTypeface((Typeface) AppFonts.instance.primary);
    resend.setTypeface((Typeface) AppFonts.instance.secondary);
  }

  @Override
  public final void setupTranslations() {
    ViewUtils.setTranslation(title, "phone_verification");
    ViewUtils.setTranslation(enter, "enter_verification_code");
    ViewUtils.setTranslationOrDefault("verification_code_sent", "A verification code is sent to your number", sent);
    ViewUtils.setButtonTranslation("verify_number", verify);

    ViewUtils.setTranslationOrDefault("you_can_resend_the_code", "You can resend the code in", countMessage);
    // Fills the "(x)" placeholder: the default "(x) seconds" becomes "60 seconds".
    count.setText(AppPreferences.getInstance().translateOrDefault("resend_seconds", "(x) seconds").replace("(x)",
            AppUtils.toWesternDigits("60")));
    ViewUtils.setTranslationOrDefault("resend_verification_code", "Didn't get the code?", resendMessage);
    ViewUtils.setTranslationOrDefault("resend", "Resend", resend);
  }

  @Override
  public final void showLoading() {
    // Only the five origin flags are forwarded, and finish() removes this screen so that back does
    // not return to it.
    Intent i = new Intent(this, VerifiedActivity.class);
    i.putExtra("order_history", orderHistory);
    i.putExtra("cart", cart);
    i.putExtra("order_type", orderType);
    i.putExtra("favorite_home", favoriteHome);
    i.putExtra("favorite_menu_item", favoriteMenuItem);
    startActivity(i);
    finish();
  }

  @Override
  public final void hideLoading() {
    dismissDialogs();
    // Dismisses open dialogs, then confirms with a translated toast that a code was sent.
    Toast.makeText(this, AppPreferences.getInstance().translateOrDefault("verification_code_sent", "A verification code is sent to your number"), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void showCodeError(String error) {
  }

  @Override
  public final void showPhoneError(String error) {
  }

  @Override
  public final void showError(String content) {
    // Shows the error with an empty title.
    showAlertDialog("", content);
  }

  @Override
  public final void logEvent(String eventName, HashMap attributes, String revenue, double value) {
    logEventAttributesMetric(eventName, attributes, null, 0);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (smsReceiver != null) {
      unregisterReceiver(smsReceiver);
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Makes later getIntent calls return the new intent; onCreate does not run again, so the
    // fields read from extras keep their values.
    setIntent(intent);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Reads the SMS only when request code 6 returns RESULT_OK.
    if (requestCode == 6) {
      if (resultCode == RESULT_OK) {
        String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
        if (message != null) {
          String code = "";

          // Keep the last six-digit number found in the SMS
          Pattern pattern = Pattern.compile("\\b\\d{6}\\b");
          Matcher matcher = pattern.matcher(message);
          // The loop keeps the last match: "123456 ref 654321" gives 654321, while a seven-digit
          // run such as 1234567 does not match because of \b.
          while (matcher.find()) {
            code = matcher.group(0);
          }

          // With no match this writes "", which clears the field; this.code refers to the OtpView
          // field, not the local string.
          this.code.setText(code);
        }
      }
    }
  }
}
