/*
 * A text watcher that normalises the digits typed into one of two fields of a RegisterFragment,
 * chosen by type: 0 selects the phone number field and any other value selects the password field.
 * After every edit it replaces the field's text with AppUtils.toWesternDigits of that text. For
 * the password field it also shows or hides the reveal controls on each change, depending on
 * whether the text is empty.
 */
package com.ixravel.auth.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.core.AppUtils;

public final class FormattingTextWatcher implements TextWatcher {
    /**
     * Chooses the field: 0 means phoneNumber, every other value means password, in both
     * afterTextChanged and onTextChanged.
     */
    public final int type;
    public final RegisterFragment fragment;

    public FormattingTextWatcher(RegisterFragment registerFragment, int type) {
        this.type = type;
        this.fragment = registerFragment;
    }

    private final void ignoreChange(int start, int before, int count, CharSequence text) {
    }

    private final void ignoreBeforeChange(int start, int before, int count, CharSequence text) {
    }

    private final void ignoreAfterChange(int start, int before, int count, CharSequence text) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                RegisterFragment registerFragment = this.fragment;
                // The watcher detaches itself before setText and re-attaches afterwards, because
                // setText fires afterTextChanged again and would otherwise recurse without end.
                registerFragment.phoneNumber.removeTextChangedListener(this);
                EditText editText = registerFragment.phoneNumber;
                editText.setText(AppUtils.toWesternDigits(editText.getText().toString()));
                // Puts the cursor back at the end, using the length of the editable passed in,
                // since setText replaces the text under the cursor.
                registerFragment.phoneNumber.setSelection(editable.length());
                registerFragment.phoneNumber.addTextChangedListener(this);
                return;
            default:
                RegisterFragment registerFragment2 = this.fragment;
                registerFragment2.password.removeTextChangedListener(this);
                EditText editText2 = registerFragment2.password;
                editText2.setText(AppUtils.toWesternDigits(editText2.getText().toString()));
                registerFragment2.password.setSelection(editable.length());
                registerFragment2.password.addTextChangedListener(this);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.type) {
            case 0:
                return;
            default:
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so an empty password hides
                // linearLayout2 and the hide-password icon and any text shows them.
                if (charSequence.toString().isEmpty()) {
                    this.fragment.linearLayout2.setVisibility(8);
                    this.fragment.ivHidePassword.setVisibility(8);
                    return;
                } else {
                    this.fragment.linearLayout2.setVisibility(0);
                    this.fragment.ivHidePassword.setVisibility(0);
                    return;
                }
        }
    }
}
