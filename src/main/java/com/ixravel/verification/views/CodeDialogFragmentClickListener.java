/*
 * Routes clicks in the code dialog by the kind given to the constructor. Kind 0 is the resend
 * action, which asks the presenter for a new code only after the countdown container has been
 * hidden. Any other kind is the main send/confirm button, and what it does depends on
 * hasPhoneNumber. Before a number is entered, it builds fullPhoneNumber and requests a code; after
 * that, it submits the code for account or guest verification.
 */
package com.ixravel.verification.views;

import android.view.View;

import app.core.AppUtils;

public final class CodeDialogFragmentClickListener implements View.OnClickListener {
    public final CodeDialogFragment fragment;
    public final int kind;

    public CodeDialogFragmentClickListener(CodeDialogFragment codeDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = codeDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CodeDialogFragment codeDialogFragment = this.fragment;
                // 8 is View.GONE, set by ResendCountDownTimer's onFinish; while the countdown is
                // visible, clicks are ignored.
                if (codeDialogFragment.countContainer.getVisibility() == 8) {
                    codeDialogFragment.loadDialog();
                    codeDialogFragment.presenter.sendCode(codeDialogFragment.customerId, AppUtils.normalizePhoneDigits(codeDialogFragment.fullPhoneNumber.trim().replace("+", "")));
                    return;
                }
                return;
            default:
                CodeDialogFragment codeDialogFragment2 = this.fragment;
                codeDialogFragment2.loadDialog();
                // CodeDialogFragmentVerifyListener sets hasPhoneNumber when the dialog moves to
                // code entry, and ResetToPhoneEntryRunnable clears it.
                if (codeDialogFragment2.hasPhoneNumber) {
                    if (!codeDialogFragment2.guestFlag) {
                        codeDialogFragment2.presenter.verifyCode(codeDialogFragment2.customerId, codeDialogFragment2.email, codeDialogFragment2.password, AppUtils.normalizePhoneDigits(codeDialogFragment2.fullPhoneNumber.trim().replace("+", "")), AppUtils.normalizePhoneDigits(codeDialogFragment2.code.getText().toString().trim()));
                        return;
                    } else {
                        codeDialogFragment2.presenter.verifyGuestCode(AppUtils.normalizePhoneDigits(codeDialogFragment2.fullPhoneNumber.trim().replace("+", "")), AppUtils.normalizePhoneDigits(codeDialogFragment2.code.getText().toString().trim()));
                        return;
                    }
                } else {
                    // In phone entry mode the number is the phoneNumber field's text followed by
                    // the code field's text; for example, "+1" and "5551234" give "15551234" once
                    // plus signs are removed.
                    codeDialogFragment2.fullPhoneNumber = (codeDialogFragment2.phoneNumber.getText().toString() + codeDialogFragment2.code.getText().toString()).trim().replace("+", "");
                    codeDialogFragment2.presenter.sendCode(codeDialogFragment2.customerId, AppUtils.normalizePhoneDigits(codeDialogFragment2.fullPhoneNumber.trim().replace("+", "")));
                    return;
                }
        }
    }
}
