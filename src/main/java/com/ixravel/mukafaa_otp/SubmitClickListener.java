package com.ixravel.mukafaa_otp;

import dialogs.OtpAuthorizer;
import dialogs.LoadingView;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.f1_2;
import com.ixravel.solosdk.api.models.requestbodies.RedeemProviderBody;

import app.api.ApiClient;
import app.api2.ApiService;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.SessionManager2;
import app.session.ApiConfig;

import java.util.HashMap;

/**
 * Checks the OTP and amount, then sends the redeem request through the presenter's loading view.
 */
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

        // The OTP is checked before the amount, so only one toast shows at a time.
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
        // Never true here, because an empty OTP already returned above.
        boolean empty = otp.isEmpty();
        LoadingView view = presenter.view;
        if (empty) {
            AppPreferences.getInstance().translate("code_required");
            return;
        }
        view.showLoadingDialog();
        // A non-numeric session user id throws NumberFormatException after the loading dialog is
        // already showing.
        int id = Integer.parseInt(SessionManager2.getInstance().getCurrent().getId());
        RedeemProviderBody body = new RedeemProviderBody(id, otp, amount, presenter.cart);
        ApiClient client = ApiClient.getInstance();
        // The callback receives the presenter and the amount; 11 is passed as given.
        f1_2 callback = new f1_2(11, presenter, amount);
        HashMap headers = ApiConfig.instance.getHeaders();
        // "alrajhi" is a fixed provider value sent with every redeem request.
        client.execute(((ApiService) client.service).redeemProvider(headers, "alrajhi", body), callback);
    }
}
