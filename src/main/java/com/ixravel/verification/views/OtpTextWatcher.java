package com.ixravel.verification.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mukesh.OtpView;

import app.core.AppUtils;

/**
 * Rewrites the edited text to Western digits for one of three screens. kind selects the screen: 0
 * is the code activity, 1 is the code dialog, and any other value is the phone number screen.
 * target must be of the matching type or the cast fails.
 */
public final class OtpTextWatcher implements TextWatcher {
    public final int kind;

    public final Object target;


    public OtpTextWatcher(Object obj, int i) {
        kind = i;
        target = obj;
    }

    private final void beforeCodeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onCodeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeDialogCodeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onDialogCodeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforePhoneNumberChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onPhoneNumberChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each case removes this watcher before calling setText and adds it back afterwards.
        // Without that, the rewrite would start afterTextChanged again and recurse without end.
        switch (this.kind) {
            case 0:
                CodeActivity codeActivity = (CodeActivity) this.target;
                codeActivity.code.removeTextChangedListener(this);
                OtpView otpView = codeActivity.code;
                otpView.setText(AppUtils.toWesternDigits(otpView.getText().toString()));
                // The cursor moves to the end, using the edited text's length. This assumes the
                // digit conversion keeps the same number of characters.
                codeActivity.code.setSelection(editable.length());
                codeActivity.code.addTextChangedListener(this);
                return;
            case 1:
                CodeDialogFragment codeDialogFragment = (CodeDialogFragment) this.target;
                codeDialogFragment.code.removeTextChangedListener(this);
                EditText editText = codeDialogFragment.code;
                editText.setText(AppUtils.toWesternDigits(editText.getText().toString()));
                codeDialogFragment.code.setSelection(editable.length());
                codeDialogFragment.code.addTextChangedListener(this);
                return;
            default:
                PhoneNumberActivity phoneNumberActivity = (PhoneNumberActivity) this.target;
                phoneNumberActivity.phoneNumber.removeTextChangedListener(this);
                EditText editText2 = phoneNumberActivity.phoneNumber;
                editText2.setText(AppUtils.toWesternDigits(editText2.getText().toString()));
                phoneNumberActivity.phoneNumber.setSelection(editable.length());
                phoneNumberActivity.phoneNumber.addTextChangedListener(this);
                return;
        }
    }
}
