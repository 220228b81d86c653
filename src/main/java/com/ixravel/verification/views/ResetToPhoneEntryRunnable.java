/*
 * Puts the code dialog back into phone number entry, undoing what CodeDialogFragmentVerifyListener
 * set up for code entry. Guest dialogs are left unchanged. Clearing hasPhoneNumber makes the
 * confirm button request a code again. Cancelling the timer stops its callbacks from updating the
 * hidden countdown views.
 */
package com.ixravel.verification.views;

import androidx.constraintlayout.widget.ConstraintSet;

import com.ixravel.R;

import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.Gravity;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.AppPreferences;
import app.loyalty.ActionClickListener;

import utils.ViewUtils;

public final class ResetToPhoneEntryRunnable implements Runnable {
    public final CodeDialogFragment fragment;

    public ResetToPhoneEntryRunnable(CodeDialogFragment codeDialogFragment) {
        this.fragment = codeDialogFragment;
    }

    @Override
    public final void run() {
        CodeDialogFragment codeDialogFragment = this.fragment;
        if (!codeDialogFragment.guestFlag) {
            // countDownTimer may be null here, so it is checked before being cancelled.
            CountDownTimer countDownTimer = codeDialogFragment.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            codeDialogFragment.hasPhoneNumber = false;
            ViewUtils.applyTranslation("enter_phone_number_caps", codeDialogFragment.title);
            codeDialogFragment.label.setVisibility(0);
            codeDialogFragment.sendConfirm.setText(AppPreferences.getInstance().translateOrDefault("send_code_caps", "SEND CODE"));
            codeDialogFragment.back.setVisibility(8);
            codeDialogFragment.close.setVisibility(0);
            // getView() is used without a check, so this must run while the fragment's view
            // exists.
            ConstraintLayout constraintLayout = (ConstraintLayout) codeDialogFragment.getView().findViewById(R.id.content);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // 6 and 7 are ConstraintSet.START and END; tying both sides of message to the parent
            // centres it horizontally.
            constraintSet.connect(R.id.message, 6, ConstraintSet.PARENT_ID, 6);
            constraintSet.connect(R.id.message, 7, ConstraintSet.PARENT_ID, 7);
            constraintSet.applyTo(constraintLayout);
            constraintLayout.setConstraintSet(null);
            constraintLayout.requestLayout();
            codeDialogFragment.code.setHint(AppPreferences.getInstance().translateOrDefault("enter_number_here", "Enter number here"));
            codeDialogFragment.code.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            codeDialogFragment.countMessage.setVisibility(8);
            codeDialogFragment.phoneNumber.setVisibility(0);
            // Phone numbers may be up to 15 characters, compared with six for a code.
            codeDialogFragment.code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            codeDialogFragment.countContainer.setVisibility(8);
            codeDialogFragment.resendContainer.setVisibility(8);
            // The close button, which code entry hid and stripped of its listener, gets a new
            // ActionClickListener with kind 2.
            codeDialogFragment.close.setOnClickListener(new ActionClickListener(codeDialogFragment, 2));
        }
    }
}
