/*
 * Runs the login screen's requests. It checks the input and sends login, SMS code and customer
 * calls through the shared ApiClient with ApiConfig headers. Each reply goes to a callback object,
 * and the callback reports back through the view. The sign-in replies handled by
 * SocialLoginCallback and ProviderLoginCallback end by saving the new token and then calling
 * loadCustomer on this presenter.
 */
package login;

import com.ixravel.solosdk.api.models.requestbodies.CustomerSMSVerificationBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;

import app.api2.ApiService;

import app.api.ApiClient;
import app.common.ResultConsumer;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.session.ApiConfig;

public final class LoginPresenter {
    /**
     * Typed as Object but holds the LoginView given to the constructor, so each use either casts
     * it back to LoginView or passes it on as is.
     */
    public final Object view;

    public LoginPresenter(LoginView view) {
        this.view = view;
        // Hands this presenter to the view during construction, so the view is bound before any
        // request can be made.
        view.setPresenter(this);
    }

    /**
     * Fetches the gateway's integration only when a customer is logged in and the configured
     * gateway name matches one of two values, ignoring case.
     */
    public static void initPaymentGateway(LoginPresenter loginPresenter) {
        if (CustomerSession.getInstance().isLoggedIn()) {
            String paymentGateway = AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway();
            if (paymentGateway.equalsIgnoreCase("checkout") || paymentGateway.equalsIgnoreCase("foodics-online")) {
                ApiClient.getInstance().fetchIntegration(paymentGateway, new ResultConsumer(1));
            }
        }
    }

    /**
     * Fetches the customer by id. The login callbacks call this only after they have saved the
     * token from the reply.
     */
    public final void loadCustomer(String customerId) {
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.enqueue(((ApiService) apiClient.service).getCustomer(ApiConfig.instance.getHeaders(), customerId), new VerifiedCustomerCallback(this));
    }

    public final void login(String username, String password) {
        // Clears the stored token before the credentials are sent. The reply goes to
        // SocialLoginCallback type 0, which saves the returned token and logs a Login event with
        // the username as its source.
        CustomerSession.getInstance().setToken("");
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.enqueue(((ApiService) apiClient.service).login(ApiConfig.instance.getHeaders(), new LoginBody(username, password)), new SocialLoginCallback(this, username, 0));
    }

    public final void sendCode(String customerId, String phoneNumber) {
        // The checks run in order: an empty number shows the required error, a number AppUtils
        // rejects shows the invalid error, and only a number that passes both clears the field
        // error and asks for a new code.
        boolean isEmpty = phoneNumber.isEmpty();
        Object view = this.view;
        if (isEmpty) {
            ((LoginView) view).showPhoneError(AppPreferences.getInstance().translate("phone_number_required"));
        } else if (!AppUtils.isValidPhone(phoneNumber)) {
            ((LoginView) view).showPhoneError(AppPreferences.getInstance().translate("phone_number_invalid"));
        } else {
            ((LoginView) view).showPhoneError("");
            ApiClient apiClient = ApiClient.getInstance();
            apiClient.enqueue(((ApiService) apiClient.service).resendSms(ApiConfig.instance.getHeaders(), new ResendSMSBody(customerId, phoneNumber)), new SendCodeCallback(this));
        }
    }

    public final void verifyCode(String customerId, String email, String password, String phone, String sms) {
        // An empty code stops here with the required error, so no request is sent.
        if (sms.isEmpty()) {
            String message = AppPreferences.getInstance().translate("code_required");
            ((LoginView) this.view).showCodeError(message);
            return;
        }
        CustomerSMSVerificationBody body = new CustomerSMSVerificationBody(sms);
        ApiClient apiClient = ApiClient.getInstance();
        // The phone, not the customer id, becomes the event source when SocialLoginCallback type 0
        // handles the reply.
        apiClient.enqueue(((ApiService) apiClient.service).verifySms(ApiConfig.instance.getHeaders(), String.valueOf(customerId), body), new SocialLoginCallback(this, phone, 0));
    }

    /**
     * A guest has no password: the code is checked against the phone number the guest signed in
     * with, and the same reply as verifyCode signs the guest in.
     */
    public final void verifyGuestCode(String phone, String sms) {
        // Same empty-code check as verifyCode, done before any request.
        if (sms.isEmpty()) {
            ((LoginView) this.view).showCodeError(AppPreferences.getInstance().translate("code_required"));
            return;
        }
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.enqueue(((ApiService) apiClient.service).verifySms(ApiConfig.instance.getHeaders(), phone, new CustomerSMSVerificationBody(sms)), new SocialLoginCallback(this, phone, 0));
    }
}
