/*
 * Handles the submit button: it reads the OTP and amount, stops with a translated toast and focus
 * on the first empty field, and otherwise sends a redeem request. The request body combines the
 * logged-in customer's numeric id, both entered values and the presenter's extras, and is enqueued
 * with the headers from ApiConfig. On success the loading dialog is closed, the returned
 * transaction id is saved in preferences, and the activity finishes with RESULT_OK and the entered
 * amount. Failures go to a CallbackRouter built from the same presenter.
 */
package com.ixravel.mukafaa_otp;

import dialogs.OtpAuthorizer;
import dialogs.LoadingView;

import android.view.View;
import android.widget.Toast;

import android.app.Activity;
import android.content.Intent;

import callbacks.CallbackRouter;
import com.ixravel.solosdk.api.models.requestbodies.RedeemProviderBody;

import app.api.ApiClient;
import app.api2.ApiService;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.session.ApiConfig;

import java.util.HashMap;

public final class SubmitClickListener implements View.OnClickListener {
    public final MukafaaOTPActivity activity;

    public SubmitClickListener(MukafaaOTPActivity otpActivity) {
        this.activity = otpActivity;
    }

    @Override
    public final void onClick(View v) {
        MukafaaOTPActivity otpActivity = this.activity;

        // Get the OTP & Amount.
        String otp = AppUtils.normalizePhoneDigits(otpActivity.otp.getText().toString());
        String amount = AppUtils.normalizePhoneDigits(otpActivity.amount.getText().toString());

        // The OTP is checked first, so when both fields are empty only the OTP message shows and
        // focus goes to the OTP field.
        if (otp.isEmpty()) {
            otpActivity.otp.requestFocus();
            String str = AppPreferences.getInstance().translateOrDefault("otp_required", "OTP is required");
            otpActivity.dismissDialogs();
            Toast.makeText(otpActivity, str, Toast.LENGTH_SHORT).show();
            return;
        }
        if (amount.isEmpty()) {
            otpActivity.amount.requestFocus();
            String str = AppPreferences.getInstance().translateOrDefault("amount_required", "Amount is required");
            otpActivity.dismissDialogs();
            Toast.makeText(otpActivity, str, Toast.LENGTH_SHORT).show();
            return;
        }
        OtpAuthorizer presenter = otpActivity.presenter;
        boolean empty = otp.isEmpty();
        LoadingView view = presenter.activity;
        if (empty) {
            AppPreferences.getInstance().translate("code_required");
            return;
        }
        view.showLoadingDialog();
        // parseInt throws NumberFormatException if the stored customer id is not a whole number.
        int id = Integer.parseInt(CustomerSession.getInstance().getCustomer().getId());
        RedeemProviderBody body = new RedeemProviderBody(id, otp, amount, presenter.extras);
        ApiClient client = ApiClient.getInstance();
        // A redeemed amount goes back to the payment screen with the result; a refusal is shown
        // as the OTP request's refusals are.
        app.session.ResponseCallback callback = new app.session.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                otpActivity.dismissLoadingDialog();
                // The redeemed transaction goes with the order (its loyalty block) until it is cancelled.
                org.json.JSONObject data = ((org.json.JSONObject) response).optJSONObject("data");
                // optJSONObject returns null when "data" is absent or not an object, so nothing is
                // stored then; a missing "id" is stored as an empty string.
                if (data != null) {
                    app.prefs.PreferenceUtils.putString(AppPreferences.getInstance().prefs, "MukafaaTransactionId", data.optString("id"));
                }
                // The returned amount is the normalized text the user entered, not a value read
                // from the response.
                otpActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("amount", amount));
                otpActivity.finish();
            }

            @Override
            public void onError(Object error) {
                new CallbackRouter(presenter, 10).onError(error);
            }
        };
        HashMap headers = ApiConfig.instance.getHeaders();
        client.enqueue(((ApiService) client.service).redeemProvider(headers, "alrajhi", body), callback);
    }
}
