/*
 * Runs an OTP screen's authorization. The constructor makes itself the activity's presenter and
 * parses the optional extras JSON. authorizeProvider shows the loading dialog, then sends the
 * customer id and OTP to the provider-authorization endpoint with the shared headers. The reply
 * goes to a CallbackRouter built around this instance. cancel clears the stored redemption and
 * closes the activity.
 */
package dialogs;

import app.api.ApiClient;
import app.api2.ApiService;
import app.core.CustomerSession;
import app.session.ApiConfig;
import app.util.GsonProvider;

import callbacks.CallbackRouter;

import com.google.gson.JsonObject;
import com.ixravel.mukafaa_otp.MukafaaOTPActivity;
import com.ixravel.solosdk.api.models.requestbodies.AuthorizeProviderBody;

import java.util.HashMap;

public final class OtpAuthorizer {
    public final MukafaaOTPActivity activity;
    public final String otp;
    public final JsonObject extras;

    public OtpAuthorizer(MukafaaOTPActivity activity, String otp, String extras) {
        this.activity = activity;
        // The activity is linked before the other fields are set. Any activity call into the
        // presenter during construction would see otp and extras not yet assigned.
        activity.presenter = this;
        this.otp = otp;
        if (extras != null) {
            // Gson parses the string into a JSON object tree. Null extras give a null field, and
            // malformed JSON makes Gson throw.
            this.extras = (JsonObject) GsonProvider.getGson().fromJson(extras, JsonObject.class);
        } else {
            this.extras = null;
        }

    }

    public final void authorizeProvider() {
        this.activity.showLoadingDialog();
        // The session's string id must be numeric: "42" becomes 42, while "abc" throws
        // NumberFormatException before any request is sent.
        int customerId = Integer.parseInt(CustomerSession.getInstance().getCustomer().getId());
        AuthorizeProviderBody authProviderBody = new AuthorizeProviderBody(customerId, this.otp);
        ApiClient client = ApiClient.getInstance();
        // The router receives this instance, so the reply handling can reach back to the
        // authorizer and its activity.
        CallbackRouter callback = new CallbackRouter(this, 10);
        HashMap headers = ApiConfig.instance.getHeaders();
        client.enqueue(
          ((ApiService) client.service).authorizeProvider(
            headers,
            "alrajhi",
            authProviderBody
          ),
          callback);
    }

    /** The user leaves the OTP screen: no points are redeemed, so any stored redemption is reset. */
    public final void cancel() {
        app.core.AppPreferences.getInstance().resetMukafaaTransaction();
        this.activity.finish();
    }
}
