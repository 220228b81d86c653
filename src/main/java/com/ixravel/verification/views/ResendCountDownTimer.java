/*
 * Drives the resend wait shared by the three verification screens, ticking once per second over
 * the given duration. The kind selects the owner's class for the cast, so it must match that
 * class. On each tick the remaining milliseconds are stored on the owner, and a translated "(x)
 * seconds" label shows whole seconds. On finish the stored wait goes back to 60 seconds and the
 * countdown container is hidden, which is what the click listeners check before allowing a resend.
 */
package com.ixravel.verification.views;

import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixravel.R;

import app.core.AppPreferences;
import app.core.AppUtils;

public final class ResendCountDownTimer extends CountDownTimer {
    // 0: CodeActivity, 1: CodeDialogFragment, otherwise VerifyCodeDialogFragment
    public final int kind;
    public final Object owner;

    public ResendCountDownTimer(Object owner, long millisInFuture, int kind) {
        // Ticks come every 1000 ms, so each onTick shows the next whole second.
        super(millisInFuture, 1000);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                CodeActivity codeActivity = (CodeActivity) this.owner;
                codeActivity.resendTimeoutMillis = millisUntilFinished;
                // The division truncates, so 59,400 ms left shows as 59; that string passes
                // through toWesternDigits and then replaces "(x)" in the translated template.
                codeActivity.count.setText(AppPreferences.getInstance().translateOrDefault("resend_seconds", "(x) seconds").replace("(x)", AppUtils.toWesternDigits(String.valueOf(millisUntilFinished / 1000))));
                return;
            case 1:
                CodeDialogFragment codeDialogFragment = (CodeDialogFragment) this.owner;
                codeDialogFragment.resendDelayMillis = millisUntilFinished;
                codeDialogFragment.count.setText(AppPreferences.getInstance().translateOrDefault("resend_seconds", "(x) seconds").replace("(x)", AppUtils.toWesternDigits(String.valueOf(millisUntilFinished / 1000))));
                return;
            default:
                VerifyCodeDialogFragment verifyCodeDialogFragment = (VerifyCodeDialogFragment) this.owner;
                verifyCodeDialogFragment.resendDelayMillis = millisUntilFinished;
                verifyCodeDialogFragment.count.setText(AppPreferences.getInstance().translateOrDefault("resend_seconds", "(x) seconds").replace("(x)", AppUtils.toWesternDigits(String.valueOf(millisUntilFinished / 1000))));
                return;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                CodeActivity codeActivity = (CodeActivity) this.owner;
                // The stored wait goes back to a full 60 seconds, ready for the next countdown.
                codeActivity.resendTimeoutMillis = 60000;
                // The countdown is hidden; the click listeners test for this to allow
                // a resend.
                codeActivity.countContainer.setVisibility(View.GONE);
                // Unlike the dialogs, the activity re-enables its resend text by colouring it and
                // making it focusable and clickable.
                codeActivity.resend.setTextColor(ContextCompat.getColor(codeActivity, R.color.black_diamond));
                codeActivity.resend.setFocusable(true);
                codeActivity.resend.setClickable(true);
                return;
            case 1:
                CodeDialogFragment codeDialogFragment = (CodeDialogFragment) this.owner;
                codeDialogFragment.resendDelayMillis = 60000;
                codeDialogFragment.countContainer.setVisibility(View.GONE);
                // Brings back the resend controls once waiting is over.
                codeDialogFragment.resendContainer.setVisibility(View.VISIBLE);
                return;
            default:
                VerifyCodeDialogFragment verifyCodeDialogFragment = (VerifyCodeDialogFragment) this.owner;
                verifyCodeDialogFragment.resendDelayMillis = 60000;
                // Both dialog owners are handled the same way: the countdown is hidden and the
                // resend controls are shown.
                verifyCodeDialogFragment.countContainer.setVisibility(View.GONE);
                verifyCodeDialogFragment.resendContainer.setVisibility(View.VISIBLE);
                return;
        }
    }
}
