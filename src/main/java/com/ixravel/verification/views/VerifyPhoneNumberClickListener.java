/*
 * Requests a verification code for the number made up of the verify code dialog's prefix and
 * number fields.
 */
package com.ixravel.verification.views;

import android.view.View;

import app.core.AppUtils;

public final class VerifyPhoneNumberClickListener implements View.OnClickListener {
    public final VerifyCodeDialogFragment fragment;

    public VerifyPhoneNumberClickListener(VerifyCodeDialogFragment verifyCodeDialogFragment) {
        this.fragment = verifyCodeDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        VerifyCodeDialogFragment verifyCodeDialogFragment = this.fragment;
        // The prefix loses its plus signs and the number is trimmed before they are joined; for
        // example, "+44" and " 7700 " give "447700". The result is stored in fullPhoneNumber,
        // which the resend listener reads.
        verifyCodeDialogFragment.fullPhoneNumber = verifyCodeDialogFragment.phoneNumberPrefix.getText().toString().trim().replace("+", "") + verifyCodeDialogFragment.phoneNumber.getText().toString().trim();
        verifyCodeDialogFragment.presenter.sendCode(verifyCodeDialogFragment.customerId, AppUtils.normalizePhoneDigits(verifyCodeDialogFragment.fullPhoneNumber.trim().replace("+", "")));
    }
}
