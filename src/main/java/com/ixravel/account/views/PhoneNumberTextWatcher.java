/*
 * Keeps EditProfileActivity's phone field in Western digits by passing its text through
 * AppUtils.toWesternDigits after every edit.
 */
package com.ixravel.account.views;

import android.text.Editable;
import android.text.TextWatcher;

import app.core.AppUtils;

public final class PhoneNumberTextWatcher implements TextWatcher {
    public final EditProfileActivity activity;

    public PhoneNumberTextWatcher(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        EditProfileActivity editProfileActivity = activity;
        // Removing the listener first stops the setText below from calling afterTextChanged again
        // and looping forever; the watcher is added back at the end.
        editProfileActivity.phoneNumber.removeTextChangedListener(this);

        editProfileActivity.phoneNumber.setText(AppUtils.toWesternDigits(editProfileActivity.phoneNumber.getText().toString()));

        // Puts the cursor at the length of s so that typing carries on at the end of the text.
        editProfileActivity.phoneNumber.setSelection(s.length());

        editProfileActivity.phoneNumber.addTextChangedListener(this);
    }
}
