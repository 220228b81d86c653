/*
 * Reads five navigation flags from its launch extras, hands form logic to LoginPresenter, and
 * answers the presenter's LoginView callbacks. A finished login leaves the screen for the main or
 * order-type screen, while new Google users and guests continue to phone entry or code
 * verification, carrying the same flags onward. Shared listener classes receive numeric indices
 * that select this screen's behavior. onResume must run before any activity result arrives,
 * because it creates the Facebook CallbackManager and the Google client that onActivityResult and
 * the sign-in path rely on.
 */
package com.ixravel.auth.views;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import app.auth.CountryAdapter;
import app.auth.CountrySpinnerListener;
import app.auth.SignUpClickListener;

import app.core.AppPreferences;
import app.core.AppUtils;

import app.data.AppFonts;
import app.data.FacebookLoginCallback;

import app.login.LoginPresenter;
import app.login.LoginView;

import ui.ViewUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.ixravel.R;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.solosdk.api.models.objects.AllowedCountries;
import com.ixravel.verification.views.CodeActivity;
import com.ixravel.verification.views.PhoneNumberActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sign-up screen. Collects name, phone, email and password, and also offers guest, Facebook and
 * Google entry. The presenter calls back through LoginView, and Facebook results arrive through
 * FacebookCallback.
 */
public class SignUpActivity extends BaseActivity implements LoginView, FacebookCallback<LoginResult> {
  @BindView(R.id.back) ImageButton back;
  @BindView(R.id.message) TextView message;
  @BindView(R.id.personal_info) TextView personalInfo;
  @BindView(R.id.first_name_error) TextView firstNameError;
  @BindView(R.id.last_name_error) TextView lastNameError;
  @BindView(R.id.phone_number_error) TextView phoneNumberError;
  @BindView(R.id.email_error) TextView emailError;
  @BindView(R.id.password_error) TextView passwordError;
  @BindView(R.id.repeat_password_error) TextView repeatPasswordError;
  @BindView(R.id.password_label) TextView passwordLabel;
  @BindView(R.id.or_guest) TextView orGuest;
  @BindView(R.id.or_social) TextView orSocial;
  @BindView(R.id.social) TextView social;
  @BindView(R.id.facebook_label) TextView facebookLabel;
  @BindView(R.id.google_label) TextView googleLabel;
  @BindView(R.id.account) TextView account;
  @BindView(R.id.sign_in) TextView signIn;
  @BindView(R.id.first_name) TextInputEditText firstName;
  @BindView(R.id.last_name) TextInputEditText lastName;
  @BindView(R.id.phone_number) TextInputEditText phoneNumber;
  /**
   * Country prefix picker; its adapter and CountrySpinnerListener are attached in setupViews with
   * the countries list.
   */
  @BindView(R.id.phone_number_prefix) AppCompatSpinner phoneNumberPrefix;
  @BindView(R.id.email) TextInputEditText email;
  @BindView(R.id.password) TextInputEditText password;
  @BindView(R.id.repeat_password) TextInputEditText repeatPassword;
  @BindView(R.id.facebook) ConstraintLayout facebook;
  @BindView(R.id.google) ConstraintLayout google;
  @BindView(R.id.sign_up) MaterialButton signUp;
  @BindView(R.id.guest) MaterialButton guest;
  /**
   * Null until the first onResume, then rebuilt on each resume.
   */
  public GoogleSignInClient googleSignInClient;
  public LoginPresenter presenter;
  /**
   * Created in onResume; onActivityResult forwards every request code other than 1 to it.
   */
  public CallbackManager callbackManager;
  /**
   * These five flags default to false when the extra is absent; they are forwarded unchanged to
   * PhoneNumberActivity and CodeActivity and choose the destination in hideLoading.
   */
  public boolean orderHistory = false;
  public boolean cart = false;
  public boolean orderType = false;
  public boolean favoriteHome = false;
  public boolean favoriteMenuItem = false;
  /**
   * Filled by setupViews through addAll, which appends; nothing in this class clears it.
   */
  public final ArrayList<AllowedCountries> countries = new ArrayList<>();
  /**
   * Empty until setupViews copies the first allowed country's dial code; stays empty when there
   * are no countries.
   */
  public String dialCode = "";
  /**
   * -1 means no country; setupViews sets 0 when at least one country exists.
   */
  public int selectedCountryIndex = -1;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_up);
    ButterKnife.bind(this);
    presenter = new LoginPresenter(this);

    // getExtras returns null when the launch intent has no extras, leaving all flags false;
    // containsKey keeps a flag's default when only some extras are present.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      if (bundle.containsKey("order_history")) {
        orderHistory = bundle.getBoolean("order_history");
      }
      if (bundle.containsKey("cart")) {
        cart = bundle.getBoolean("cart");
      }
      if (bundle.containsKey("order_type")) {
        orderType = bundle.getBoolean("order_type");
      }
      if (bundle.containsKey("favorite_home")) {
        favoriteHome = bundle.getBoolean("favorite_home");
      }
      if (bundle.containsKey("favorite_menu_item")) {
        favoriteMenuItem = bundle.getBoolean("favorite_menu_item");
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, not only the first, so whatever it sets up repeats each time the
    // screen returns to the foreground.
    presenter.initView();

    // Initialize callback manager.
    callbackManager = CallbackManager.Factory.create();

    // Callback registration.
    LoginManager.getInstance().registerCallback(callbackManager, this);

    // The Google sign-in options start from GoogleSignInOptions.DEFAULT_SIGN_IN and carry this app's Google
    // client id.
    GoogleSignInOptions.Builder googleSignInOptionsBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
    // Asking for an ID token and email makes the signed-in account carry both values, which
    // onActivityResult passes to loginWithGoogle.
    googleSignInOptionsBuilder.requestIdToken(AppUtils.getGoogleClientId(SignUpActivity.this));
    googleSignInOptionsBuilder.requestEmail();
    googleSignInClient =
        GoogleSignIn.getClient(SignUpActivity.this, googleSignInOptionsBuilder.build());
  }

  @Override
  public void setPresenter(Object presenter) {
    // Throws ClassCastException if given anything other than a LoginPresenter.
    this.presenter = (LoginPresenter) presenter;
  }

  @Override
  public void setupFonts() {
    message.setTypeface(AppFonts.instance.bold);
    personalInfo.setTypeface(AppFonts.instance.bold);
    passwordLabel.setTypeface(AppFonts.instance.bold);
    facebookLabel.setTypeface(AppFonts.instance.bold);
    googleLabel.setTypeface(AppFonts.instance.bold);
  }

  @Override
  public void setupTranslations() {
    ViewUtils.setTranslatedText(message, "sign_up_now");
    ViewUtils.setTranslatedText(personalInfo, "personal_info");
    ViewUtils.setTranslatedText(passwordLabel, "password");
    ViewUtils.setTranslatedText(orGuest, "or");
    ViewUtils.setTranslatedText(orSocial, "or");
    ViewUtils.setTranslatedText(social, "sign_up_social_account");
    firstName.setHint(AppPreferences.getInstance().translate("enter_first_name"));
    lastName.setHint(AppPreferences.getInstance().translate("enter_last_name"));
    phoneNumber.setHint(AppPreferences.getInstance().translate("enter_phone_number_caps"));
    email.setHint(AppPreferences.getInstance().translate("enter_email"));
    password.setHint(AppPreferences.getInstance().translate("enter_password"));
    repeatPassword.setHint(AppPreferences.getInstance().translate("repeat_password"));
    ViewUtils.setTranslatedButton("sign_up", signUp);
    ViewUtils.setTranslatedButtonText("continue_guest", "Continue as Guest", guest);
    ViewUtils.setTranslatedText(account, "already_have_account");
    ViewUtils.setTranslatedText(signIn, "sign_in");
  }

  @Override
  public void setupViews() {
    // SignUpClickListener indices here: 0 back, 1 guest, 2 Facebook, 3 Google, 4 sign in.
    back.setOnClickListener(new SignUpClickListener(this, 0));

    countries.addAll(AppPreferences.getInstance().getConcept().getAllowedCountries());

    // Only fills an empty value, e.g. a first allowed country with dial code "+44" gives "+44"; a
    // value already set is kept.
    if (dialCode.isEmpty() && !countries.isEmpty()) {
      dialCode = countries.get(0).getDialCode();
    }

    if (selectedCountryIndex == -1 && !countries.isEmpty()) {
      selectedCountryIndex = 0;
    }

    phoneNumberPrefix.setOnItemSelectedListener(
        new CountrySpinnerListener(this, 5));

    CountryAdapter countryAdapter = new CountryAdapter(this, countries);
    phoneNumberPrefix.setAdapter(countryAdapter);

    // Index 2 falls into the watcher's default branch: digits are converted, but nothing is
    // validated here.
    phoneNumber.addTextChangedListener(
        new PhoneNumberTextWatcher(this, 2));

    // Index 4 hits DoneActionListener's default branch, so done on the last field clicks signUp
    // and hides the keyboard.
    repeatPassword.setOnEditorActionListener(
        new DoneActionListener(this, 4));

    // The sign-up button uses AuthClickListener instead; it is the same button that the done
    // action on repeatPassword clicks.
    signUp.setOnClickListener(new AuthClickListener(this, 4));
    guest.setOnClickListener(new SignUpClickListener(this, 1));
    facebook.setOnClickListener(new SignUpClickListener(this, 2));
    google.setOnClickListener(new SignUpClickListener(this, 3));
    signIn.setOnClickListener(new SignUpClickListener(this, 4));
  }

  @Override
  public void hideLoading() {
    // Treated as a completed login: any dialog is closed, a signed_in toast is shown, and the
    // screen is left for good.
    dismissDialogs();
    Toast.makeText(
            SignUpActivity.this,
            AppPreferences.getInstance().translate("signed_in"),
            Toast.LENGTH_SHORT)
        .show();
    Intent intent = new Intent(SignUpActivity.this, MainActivity.class);
    // Example: all flags false opens MainActivity with CLEAR_TOP and extras cart, home=true,
    // menu=true. favoriteHome or favoriteMenuItem build a fresh intent, so the cart extra is
    // dropped on those paths.
    if (!orderType) {
      intent.putExtra("cart", cart);
      if (favoriteHome) {
        intent = new Intent(SignUpActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      } else if (favoriteMenuItem) {
        intent = new Intent(SignUpActivity.this, MainActivity.class);
        intent.putExtra("menu", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      } else {
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("home", true);
        intent.putExtra("menu", true);
      }
    } else {
      // orderType wins over every other flag and returns to OrderTypeActivity, reordered to the
      // front.
      intent = new Intent(SignUpActivity.this, OrderTypeActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }
    // sign_in=true is added on every path, after the branch has picked the final intent.
    intent.putExtra("sign_in", true);
    startActivity(intent);
    // Finishing removes this screen from the back stack, so Back does not return to the form.
    finish();
  }

  @Override
  public void showError(String error) {
    showAlertDialog("", error);
  }

  @Override
  public void onError(FacebookException error) {
    dismissDialogs();
    showError(error.getMessage());
  }

  @Override
  public void onNewGoogleUser(String customerId, String email, String password) {
    dismissDialogs();
    Intent intent = new Intent(SignUpActivity.this, PhoneNumberActivity.class);
    intent.putExtra("order_history", orderHistory);
    intent.putExtra("cart", cart);
    intent.putExtra("order_type", orderType);
    intent.putExtra("favorite_home", favoriteHome);
    intent.putExtra("favorite_menu_item", favoriteMenuItem);
    intent.putExtra("customer_id", customerId);
    intent.putExtra("email", email);
    intent.putExtra("password", password);
    startActivity(intent);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 1 is taken as the Google sign-in result; every other code goes to Facebook.
    if (requestCode == 1) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      try {
        // getResult throws ApiException when Google sign-in fails; both that case and a null
        // account show the google_error message.
        GoogleSignInAccount account = task.getResult(ApiException.class);
        if (account != null) {
          presenter.loginWithGoogle(account.getEmail(), account.getIdToken());
        } else {
          showAlertDialog("", AppPreferences.getInstance().translate("google_error"));
        }
      } catch (ApiException e) {
        e.printStackTrace();
        showAlertDialog("", AppPreferences.getInstance().translate("google_error"));
      }
    } else {
      // Pass the activity result back to the Facebook SDK
      callbackManager.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void logEvent(String event, HashMap params, String value, double valueInt) {
    // The event, value and valueInt arguments are ignored; the event is always logged as "Login"
    // with the given params, "" and 0.
    logEventAttributesMetric("Login", params, "", 0);
  }

  @Override
  public void onSuccess(LoginResult token) {
    final FacebookCallback<LoginResult> callback = this;
    GraphRequest request =
        GraphRequest.newMeRequest(
            token.getAccessToken(),
            new FacebookLoginCallback(20, callback, token.getAccessToken().getToken()));
    Bundle parameters = new Bundle();
    parameters.putString("fields", "email");
    request.setParameters(parameters);
    request.executeAsync();
  }

  @Override
  public void showMessage(String message) {}

  @Override
  public void onGuestLoggedIn(
      boolean isGuest, String customerId, String email, String password, String phoneNumber) {
    dismissDialogs();

    Intent intent = new Intent(SignUpActivity.this, CodeActivity.class);
    intent.putExtra("order_history", orderHistory);
    intent.putExtra("cart", cart);
    intent.putExtra("order_type", orderType);
    intent.putExtra("favorite_home", favoriteHome);
    intent.putExtra("favorite_menu_item", favoriteMenuItem);
    intent.putExtra("guest", isGuest);
    intent.putExtra("customer_id", customerId);
    intent.putExtra("email", email);
    intent.putExtra("phone_number", phoneNumber);
    intent.putExtra("password", password);
    startActivity(intent);
  }

  @Override
  public void setCustomerId(String customerId) {
  }

  @Override
  public void showNameError(String error) {
    if (error.isEmpty()) {
      firstNameError.setVisibility(View.GONE);
    } else {
      firstNameError.setText(error);
      firstNameError.setVisibility(View.VISIBLE);
      dismissDialogs();
    }
  }

  @Override
  public void showEmailError(String error) {
    if (error.isEmpty()) {
      emailError.setVisibility(View.GONE);
    } else {
      emailError.setText(error);
      emailError.setVisibility(View.VISIBLE);
      dismissDialogs();
    }
  }

  @Override
  public void showPasswordError(String error) {
    if (error.isEmpty()) {
      passwordError.setVisibility(View.GONE);
    } else {
      passwordError.setText(error);
      passwordError.setVisibility(View.VISIBLE);
      dismissDialogs();
    }
  }

  @Override
  public void showUsernameError(String error) {}

  @Override
  public void showPhoneError(String error) {
    if (error.isEmpty()) {
      phoneNumberError.setVisibility(View.GONE);
    } else {
      phoneNumberError.setText(error);
      phoneNumberError.setVisibility(View.VISIBLE);
      dismissDialogs();
    }
  }

  @Override
  public void onCancel() {
    dismissDialogs();
    showError(AppPreferences.getInstance().translate("facebook_error"));
  }
}
