package com.ixravel.order.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.core.AppUtils;

/**
 * Reformats the phone field on every edit.
 */
public final class PhoneNumberWatcher implements TextWatcher {
    public final UpdateAddAddressDialogFragment fragment;

    public PhoneNumberWatcher(UpdateAddAddressDialogFragment updateAddAddressDialogFragment) {
        this.fragment = updateAddAddressDialogFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        UpdateAddAddressDialogFragment fragment = this.fragment;
        // Detach while reformatting so setText does not re-trigger this watcher.
        fragment.phoneNumber.removeTextChangedListener(this);
        EditText phoneNumber = fragment.phoneNumber;
        // The whole text is replaced with the formatted value, so any user cursor position is
        // lost.
        phoneNumber.setText(AppUtils.formatPhoneNumber(phoneNumber.getText().toString()));
        // The cursor goes to the end of the new formatted text, whose length may differ from the
        // edited input.
        fragment.phoneNumber.setSelection(fragment.phoneNumber.getText().length());
        // Reattached only after the text and cursor are set, so the next user edit is formatted
        // again.
        fragment.phoneNumber.addTextChangedListener(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
