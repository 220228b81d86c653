/*
 * Switches the code dialog from phone entry to code entry once its layout transition has played,
 * the reverse of ResetToPhoneEntryRunnable. Setting hasPhoneNumber makes the confirm button submit
 * codes instead of requesting one, and the resend countdown starts here.
 */
package com.ixravel.verification.views;

import android.text.InputFilter;

import app.core.AppPreferences;

import utils.ViewUtils;

import androidx.transition.Transition;

/**
 * Only the end of the transition does anything: the dialog moves from entering the number to entering the code.
 */
public final class CodeDialogFragmentVerifyListener implements Transition.TransitionListener {
    public final CodeDialogFragment fragment;

    public CodeDialogFragmentVerifyListener(CodeDialogFragment codeDialogFragment) {
        this.fragment = codeDialogFragment;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(final Transition transition) {
        CodeDialogFragment codeDialogFragment = this.fragment;
        codeDialogFragment.label.setVisibility(8);
        codeDialogFragment.hasPhoneNumber = true;
        ViewUtils.setTranslatedText("verify_phone_number_caps", "VERIFY PHONE NUMBER", codeDialogFragment.title);
        codeDialogFragment.sendConfirm.setText(AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM"));
        codeDialogFragment.code.requestLayout();
        // Sets the remaining wait to 60 seconds, the same value ResendCountDownTimer restores when
        // it finishes.
        codeDialogFragment.resendDelayMillis = 60000;
        // 4 is View.INVISIBLE: the close button keeps its space but is hidden and loses its
        // listener, while the back button below becomes visible.
        codeDialogFragment.close.setVisibility(4);
        codeDialogFragment.close.setOnClickListener(null);
        codeDialogFragment.countMessage.setVisibility(0);
        codeDialogFragment.countContainer.setVisibility(0);
        codeDialogFragment.resendContainer.setVisibility(8);
        // countDownTimer is used without a null check, so it must already exist; its ticks update
        // count and its finish shows the resend controls.
        codeDialogFragment.countDownTimer.start();
        codeDialogFragment.back.setVisibility(0);
        codeDialogFragment.code.setHint(AppPreferences.getInstance().translateOrDefault("enter_code_here", "Enter code here"));
        // 17 is Gravity.CENTER, which centres the code; the reset restores START |
        // CENTER_VERTICAL.
        codeDialogFragment.code.setGravity(17);
        codeDialogFragment.phoneNumber.setVisibility(8);
        // Codes are capped at six characters, compared with fifteen while a number is being
        // entered.
        codeDialogFragment.code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }
}
