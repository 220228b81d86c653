/*
 * Sends a verification code request from either the phone number activity or the verify code
 * dialog, depending on kind. Both branches remove plus signs and normalize the number before
 * calling the owner's presenter with its customerId.
 */
package com.ixravel.verification.views;

import android.view.View;

import app.core.AppUtils;

public final class PhoneNumberClickListener implements View.OnClickListener {
    // 0: PhoneNumberActivity, otherwise VerifyCodeDialogFragment
    public final int kind;
    public final Object owner;

    public PhoneNumberClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PhoneNumberActivity phoneNumberActivity = (PhoneNumberActivity) this.owner;
                // The loading dialog is shown at once, and the number is read from the text field
                // when the click happens.
                phoneNumberActivity.showLoadingDialog();
                phoneNumberActivity.presenter.sendCode(phoneNumberActivity.customerId, AppUtils.normalizePhoneDigits(phoneNumberActivity.phoneNumber.getText().toString().trim().replace("+", "")));
                return;
            default:
                VerifyCodeDialogFragment verifyCodeDialogFragment = (VerifyCodeDialogFragment) this.owner;
                // Resending waits for the countdown to end: 8 is View.GONE, which is set when
                // ResendCountDownTimer finishes.
                if (verifyCodeDialogFragment.countContainer.getVisibility() == 8) {
                    verifyCodeDialogFragment.loadDialog();
                    // The resend controls are hidden as the request is made;
                    // ResendCountDownTimer's onFinish is what shows them again.
                    verifyCodeDialogFragment.resendContainer.setVisibility(8);
                    // fullPhoneNumber holds the value VerifyPhoneNumberClickListener stores from
                    // the prefix and number fields.
                    verifyCodeDialogFragment.presenter.sendCode(verifyCodeDialogFragment.customerId, AppUtils.normalizePhoneDigits(verifyCodeDialogFragment.fullPhoneNumber.trim().replace("+", "")));
                    return;
                }
                return;
        }
    }
}
