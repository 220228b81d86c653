package com.ixravel.verification.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.core.AppUtils;

/**
 * Handles one box of the one-digit-per-box code entry: stores its digit, submits when all are set
 * and moves focus.
 */
public final class OtpTextWatcher implements TextWatcher {
    public final VerifyCodeAdapter adapter;
    public final VerifyCodeAdapter$ViewHolderData holder;
    public final int position;

    public OtpTextWatcher(int position, VerifyCodeAdapter$ViewHolderData verifyCodeAdapter$ViewHolderData, VerifyCodeAdapter verifyCodeAdapter) {
        this.adapter = verifyCodeAdapter;
        this.holder = verifyCodeAdapter$ViewHolderData;
        this.position = position;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        VerifyCodeAdapter$ViewHolderData verifyCodeAdapter$ViewHolderData = this.holder;
        // The listener comes off before setText and goes back on at the end, or rewriting the text
        // would call this method again and loop.
        verifyCodeAdapter$ViewHolderData.otp.removeTextChangedListener(this);
        EditText editText = verifyCodeAdapter$ViewHolderData.otp;
        editText.setText(AppUtils.toWesternDigits(editText.getText().toString()));
        // The cursor goes to the end so the next key replaces nothing and is not placed before the
        // digit.
        verifyCodeAdapter$ViewHolderData.otp.setSelection(editable.length());
        VerifyCodeAdapter verifyCodeAdapter = this.adapter;
        VerifyCodeDialogFragment verifyCodeDialogFragment = verifyCodeAdapter.fragment;
        verifyCodeDialogFragment.codeDigits.set(this.position, verifyCodeAdapter$ViewHolderData.otp.getText().toString());
        // Submit once every digit has been entered.
        boolean allFilled = true;
        int i = 0;
        // One empty box is enough to hold off submitting; an empty list submits straight away.
        while (i < verifyCodeDialogFragment.codeDigits.size()) {
            if (!((String) verifyCodeDialogFragment.codeDigits.get(i)).isEmpty()) {
                i++;
            } else {
                allFilled = false;
                break;
            }
        }
        if (allFilled) {
            verifyCodeDialogFragment.confirm.performClick();
        }
        int position = this.position;
        // 66 moves focus to the next digit, 17 to the previous one.
        if (position < verifyCodeAdapter.codeDigits.size() - 1 && !verifyCodeAdapter$ViewHolderData.otp.getText().toString().isEmpty()) {
            try {
                ((TextView) verifyCodeAdapter$ViewHolderData.otp.focusSearch(66)).requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (position <= verifyCodeAdapter.codeDigits.size() - 1 && position != 0 && verifyCodeAdapter$ViewHolderData.otp.getText().toString().isEmpty()) {
            ((TextView) verifyCodeAdapter$ViewHolderData.otp.focusSearch(17)).requestFocus();
        }
        verifyCodeAdapter$ViewHolderData.otp.addTextChangedListener(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        charSequence.length();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
