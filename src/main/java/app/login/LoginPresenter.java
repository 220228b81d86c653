/*
 * Validates input for registration, sign-in, guest sign-in and password reset, writing a per-field
 * error or an empty string to the view for each check. Only when every check passes does it build
 * a request body and enqueue it on the shared ApiClient with the configured headers. Each request
 * carries a callback that holds this presenter, so results come back through its view and its
 * loginType field. Which fields are checked, and how the username is built, depend on the
 * concept's login option, email or mobile number. Social sign-ins reset the stored auth token and
 * save the social token in CustomerSession before sending.
 */
package app.login;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.LoginOption;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.ForgotPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.GuestBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;

import app.api.ApiClient;
import app.api2.ApiService;
import app.common.ResultConsumer;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.data.ResendSMSCallback;
import app.session.ApiConfig;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class LoginPresenter {

    /**
     * Typed as Object and cast to LoginView or ScreenView at each use; the constructor only
     * accepts a LoginView.
     */
    public final Object view;
    /**
     * Empty until a callback sets it, for example "guest" or "google" from LoginCallback.
     */
    public String loginType = "";

    public LoginPresenter(LoginView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Every check runs even after an earlier one fails, so the user sees all field errors at once.
     */
    public void register(String name, String mobileNumber, int countryCode, String email, String password) {
        // The name is split on single spaces: the first part is the first name and the rest make
        // up the last name.
        String[] nameSplit = name.split(" ");
        boolean valid = true;
        // A name of only spaces splits into zero parts, while an empty name splits into one empty
        // part, so both tests are needed.
        if (nameSplit.length == 0 || name.isEmpty()) {
            valid = false;
            ((LoginView) view).showNameError(AppPreferences.getInstance().translate("first_name_empty"));
        } else if (!AppUtils.isValidName(nameSplit[0])) {
            valid = false;
            ((LoginView) view).showNameError(AppPreferences.getInstance().translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
        } else if (nameSplit.length == 1) {
            valid = false;
            ((LoginView) view).showNameError(AppPreferences.getInstance().translateOrDefault("last_name_empty", "Please complete your full name"));
        } else if (!AppUtils.isValidName(nameSplit[1])) {
            valid = false;
            ((LoginView) view).showNameError(AppPreferences.getInstance().translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
        } else {
            ((LoginView) view).showNameError("");
        }

        if (mobileNumber.isEmpty()) {
            valid = false;
            ((LoginView) view).showPhoneError(AppPreferences.getInstance().translate("phone_number_required"));
        } else if (!AppUtils.isValidPhoneForCountry(countryCode, mobileNumber)) {
            valid = false;
            ((LoginView) view).showPhoneError(AppPreferences.getInstance().translate("phone_number_invalid"));
        } else {
            ((LoginView) view).showPhoneError("");
        }

        // Email is checked only when the login option is EMAIL; otherwise it may be empty.
        if (AppPreferences.getInstance().getConcept().getLoginOption() == LoginOption.EMAIL) {
            if (email.isEmpty()) {
                valid = false;
                ((LoginView) view).showEmailError(AppPreferences.getInstance().translate("email_required"));
            } else if (!AppUtils.isValidEmail(email)) {
                valid = false;
                ((LoginView) view).showEmailError(AppPreferences.getInstance().translate("email_invalid"));
            } else {
                ((LoginView) view).showEmailError("");
            }
        }

        if (password.isEmpty()) {
            valid = false;
            ((LoginView) view).showPasswordError(AppPreferences.getInstance().translate("password_required"));
        } else if (password.length() < 8) {
            valid = false;
            ((LoginView) view).showPasswordError(AppPreferences.getInstance().translate("password_minimum"));
        } else {
            ((LoginView) view).showPasswordError("");
        }

        // When valid, the name has at least two parts, so indices 0 and 1 are safe.
        if (valid) {
            String firstName = nameSplit[0];
            String lastName = nameSplit[1];

            // With three or more parts, every part after the first is joined with a trailing
            // space: "Ana Maria Lopez" gives "Ana" and "Maria Lopez ".
            if (nameSplit.length > 2) {
                int index = 0;
                StringBuilder _lastName = new StringBuilder();
                for(String _nm : nameSplit) {
                    if (index != 0) {
                        _lastName.append(_nm).append(" ");
                    }
                    index++;
                }
                lastName = _lastName.toString();
            }

            // The username defaults to the email; in MOBILE_NUMBER mode it is the number with
            // every "+" removed, so "+12345" becomes "12345".
            String customerUsername = email;
            if (AppPreferences.getInstance().getConcept().getLoginOption() == LoginOption.MOBILE_NUMBER) {
                customerUsername = mobileNumber.replace("+", "");
            }


            CreateCustomerBody createCustomerBody = new CreateCustomerBody(customerUsername, password, firstName, lastName,
                    mobileNumber.replace("+", ""), email,
                    "unverified",
                    "full",
                    "");
            // For this application key the username is the local-format number, with the leading
            // dialing code replaced by "0". With code "12", "+12345" becomes "0345". Pattern.quote
            // makes the code match literally.
            if (AppUtils.getApplicationKey().equalsIgnoreCase("YOUR_APPLICATION_KEY")) {

                // This application registers with the number in local format
                createCustomerBody = new CreateCustomerBody(mobileNumber.replace("+", "")
                        .replaceFirst("^" + Pattern.quote(AppPreferences.getInstance().getConcept().getDialingCode()), "0"), password, nameSplit[0], nameSplit[1],
                        mobileNumber.replace("+", ""), email,
                        "unverified",
                        "full",
                        "");
            }

            ApiClient apiClient = ApiClient.getInstance();
            // RegisterCallback gets the raw mobile number, the password and the email so it can
            // continue once the customer exists.
            RegisterCallback callback = new RegisterCallback(this, mobileNumber, password, email);
            HashMap headers = ApiConfig.instance.getHeaders();
            apiClient.enqueue(((ApiService) apiClient.service).createCustomer(headers, createCustomerBody), callback);
        }
    }

    /**
     * What counts as a valid username depends on the login option; the password rules match those
     * in register, with a different message key.
     */
    public void login(int countryCode, String username, String password) {
        boolean valid = true;
        if (AppPreferences.getInstance().getConcept().getLoginOption() == LoginOption.MOBILE_NUMBER) {

            if (username.isEmpty()) {
                valid = false;
                ((LoginView) view).showPhoneError(AppPreferences.getInstance().translate("phone_number_required"));
            } else if (countryCode >= 0) {
                if (!AppUtils.isValidPhoneForCountry(countryCode, username)) {
                    valid = false;
                    ((LoginView) view).showPhoneError(AppPreferences.getInstance().translate("phone_number_invalid"));
                } else {
                    ((LoginView) view).showPhoneError("");
                }
            } else {
                ((LoginView) view).showPhoneError("");
            }
        } else {
            if (username.isEmpty()) {
                valid = false;
                ((LoginView) view).showUsernameError(AppPreferences.getInstance().translate("username_required"));
            } else {
                boolean parsed = true;
                // In email mode a non-email username must parse as a long, so "abc" fails.
                // Long.parseLong accepts a leading sign, so "+123" passes this step.
                if (!AppUtils.isValidEmail(username)) {
                    try {
                        Long.parseLong(username);
                    } catch (NumberFormatException exception) {
                        parsed = false;
                        valid = false;
                        ((LoginView) view).showUsernameError(AppPreferences.getInstance().translate("username_invalid"));
                    }
                }

                // Skipped when the parse already failed, so the error is not written twice. A
                // numeric username is checked with country 0's rules only when exactly one country
                // is allowed.
                if (parsed) {
                    if (!AppUtils.isValidEmail(username) && AppPreferences.getInstance().getConcept().getAllowedCountries().size() == 1
                            && !AppUtils.isValidPhoneForCountry(0, username)) {
                        valid = false;
                        ((LoginView) view).showUsernameError(AppPreferences.getInstance().translate("username_invalid"));
                    } else {
                        ((LoginView) view).showUsernameError("");
                    }
                }
            }
        }

        if (password.isEmpty()) {
            valid = false;
            ((LoginView) view).showPasswordError(AppPreferences.getInstance().translate("password_required"));
        } else if (password.length() < 8) {
            valid = false;
            ((LoginView) view).showPasswordError(AppPreferences.getInstance().translate("password_minimum_characters"));
        } else {
            ((LoginView) view).showPasswordError("");
        }

        if (valid) {
            // The stored auth token is cleared before the sign-in request is sent.
            CustomerSession.getInstance().setAuthToken("");
            LoginBody loginBody = new LoginBody(username, password);
            // Applies the same dialing-code-to-"0" rewrite as register, this time to the username.
            if (AppUtils.getApplicationKey().equalsIgnoreCase("YOUR_APPLICATION_KEY")) {

                // This application logs in with the number in local format
                loginBody = new LoginBody(username.replace("+", "")
                        .replaceFirst("^" + Pattern.quote(AppPreferences.getInstance().getConcept().getDialingCode()), "0"), password);
            }

            ApiClient apiClient = ApiClient.getInstance();
            SignInCallback callback = new SignInCallback(this, password, username);
            HashMap headers = ApiConfig.instance.getHeaders();
            apiClient.enqueue(((ApiService) apiClient.service).login(headers, loginBody), callback);
        }
    }

    /**
     * The email parameter is validated as a phone number for countryCode, and its errors go to the
     * phone field; it is sent unchanged in ForgotPasswordBody.
     */
    public void forgotPassword(int countryCode, String email) {
        boolean valid = true;

        if (email.isEmpty()) {
            valid = false;
            ((LoginView) view).showPhoneError(AppPreferences.getInstance().translate("phone_number_required"));
        } else if (!AppUtils.isValidPhoneForCountry(countryCode, email)) {
            valid = false;
            ((LoginView) view).showPhoneError(AppPreferences.getInstance().translateOrDefault("phone_number_invalid", "The phone number you entered is invalid"));
        } else {
            ((LoginView) view).showPhoneError("");
        }

        if (valid) {
            ForgotPasswordBody forgotPasswordBody = new ForgotPasswordBody(email);

            ApiClient apiClient = ApiClient.getInstance();
            ForgotPasswordCallback callback = new ForgotPasswordCallback(this);
            HashMap headers = ApiConfig.instance.getHeaders();
            apiClient.enqueue(((ApiService) apiClient.service).forgotPassword(headers, forgotPasswordBody), callback);
        }
    }

    /**
     * Clears the auth token, records login type 1 and the server token, and saves the session
     * before the request goes out. LoginCallback in mode 1 handles the reply, with emailToTrack as
     * its identifier.
     */
    public void loginWithGoogle(String emailToTrack, String serverAuthToken) {
        CustomerSession.getInstance().setAuthToken("");
        CustomerSession.getInstance().setLoginType(1);
        CustomerSession.getInstance().setSocialToken(serverAuthToken);
        CustomerSession.getInstance().save();

        LoginGoogleBody loginGoogleBody = new LoginGoogleBody(1, serverAuthToken);
        ApiClient apiClient = ApiClient.getInstance();
        LoginCallback callback = new LoginCallback(this, emailToTrack, 1);
        HashMap headers = ApiConfig.instance.getHeaders();
        apiClient.enqueue(((ApiService) apiClient.service).loginGoogle(headers, loginGoogleBody), callback);
    }

    /**
     * Fetches integration data only for a logged-in session whose payment gateway matches one of
     * the two listed names, ignoring case.
     */
    public static void initPaymentGateway(LoginPresenter presenter) {
        if (CustomerSession.getInstance().isLoggedIn()) {
            String paymentGateWay = AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway();
            if (paymentGateWay.equalsIgnoreCase("checkout") || paymentGateWay.equalsIgnoreCase("foodics-online")) {
                ApiClient.getInstance().fetchIntegration(paymentGateWay, new ResultConsumer(11));
            }
        }
    }

    /**
     * The same session reset as the Google sign-in, with login type 4; FacebookCallback handles
     * the reply.
     */
    public void loginWithFacebook(String emailToTrack, String serverAuthToken) {
        CustomerSession.getInstance().setAuthToken("");
        CustomerSession.getInstance().setLoginType(4);
        CustomerSession.getInstance().setSocialToken(serverAuthToken);
        CustomerSession.getInstance().save();

        LoginFacebookBody loginFacebookBody = new LoginFacebookBody(4, serverAuthToken);
        ApiClient apiClient = ApiClient.getInstance();
        FacebookCallback callback = new FacebookCallback(this, emailToTrack);
        HashMap headers = ApiConfig.instance.getHeaders();
        apiClient.enqueue(((ApiService) apiClient.service).loginFacebook(headers, loginFacebookBody), callback);
    }

    /**
     * Uses the same name and phone rules as register, without email or password checks;
     * LoginCallback in mode 0 gets the raw mobile number.
     */
    public void guestLogin(int countryCode, String name, String mobileNumber) {
        String[] nameSplit = name.split(" ");
        boolean valid = true;

        if (nameSplit.length == 0 || name.isEmpty()) {
            valid = false;
            ((LoginView) view).showNameError(AppPreferences.getInstance().translate("first_name_empty"));
        } else if (!AppUtils.isValidName(nameSplit[0])) {
            valid = false;
            ((LoginView) view).showNameError(AppPreferences.getInstance().translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
        } else if (nameSplit.length == 1) {
            valid = false;
            ((LoginView) view).showNameError(AppPreferences.getInstance().translateOrDefault("last_name_empty", "Please complete your full name"));
        } else if (!AppUtils.isValidName(nameSplit[1])) {
            valid = false;
            ((LoginView) view).showNameError(AppPreferences.getInstance().translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
        } else {
            ((LoginView) view).showNameError("");
        }

        if (mobileNumber.isEmpty()) {
            valid = false;
            ((LoginView) view).showPhoneError(AppPreferences.getInstance().translate("phone_number_required"));
        } else if (!AppUtils.isValidPhoneForCountry(countryCode, mobileNumber)) {
            valid = false;
            ((LoginView) view).showPhoneError(AppPreferences.getInstance().translate("phone_number_invalid"));
        } else {
            ((LoginView) view).showPhoneError("");
        }

        if (valid) {
            String firstName = nameSplit[0];
            String lastName = nameSplit[1];

            if (nameSplit.length > 2) {
                int index = 0;
                StringBuilder _lastName = new StringBuilder();
                for(String _nm : nameSplit) {
                    if (index != 0) {
                        _lastName.append(_nm).append(" ");
                    }
                    index++;
                }
                lastName = _lastName.toString();
            }

            // The phone number is sent with every "+" removed; the last name may keep a trailing
            // space from the join.
            GuestBody guestBody = new GuestBody(firstName, lastName, mobileNumber.replace("+", ""));

            ApiClient apiClient = ApiClient.getInstance();
            LoginCallback callback = new LoginCallback(this, mobileNumber, 0);
            HashMap headers = ApiConfig.instance.getHeaders();
            apiClient.enqueue(((ApiService) apiClient.service).createGuest(headers, guestBody), callback);
        }
    }

    public void resendSms(String customerId, String email, String password, String mobileNumber) {

        ResendSMSBody resendSMSBody = new ResendSMSBody(customerId, mobileNumber);
        ApiClient apiClient = ApiClient.getInstance();
        // The email and password are passed to the callback but not into the request body.
        ResendSMSCallback callback = new ResendSMSCallback(this, customerId, email, password, mobileNumber, 5);
        HashMap headers = ApiConfig.instance.getHeaders();
        apiClient.enqueue(((ApiService) apiClient.service).resendSms(headers, resendSMSBody), callback);
    }

  /**
   * Runs the view's setup in a fixed order: views, then fonts, then translations.
   */
  public void initView() {
      ((ScreenView) view).setupViews();
      ((ScreenView) view).setupFonts();
      ((ScreenView) view).setupTranslations();
   }
}
