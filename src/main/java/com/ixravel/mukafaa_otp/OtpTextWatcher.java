/*
 * Rewrites each edit of the amount or OTP field through AppUtils.toWesternDigits and keeps the
 * cursor at the end. For the amount field it also tracks the characters after the decimal point in
 * the activity's decimalCount. Once two digits follow the point, it limits the field to its
 * current length. The WatcherKeyListener it installs lifts that limit on delete. beforeTextChanged
 * and onTextChanged do no work, so all logic runs in afterTextChanged.
 */
package com.ixravel.mukafaa_otp;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import app.core.AppUtils;

public final class OtpTextWatcher implements TextWatcher {
    // 0 watches the amount field, anything else the OTP field
    public final int type;
    public final MukafaaOTPActivity activity;

    public OtpTextWatcher(MukafaaOTPActivity activity, int i) {
        type = i;
        this.activity = activity;
    }

    private final void onAmountBeforeChange(int i, int start, int count, CharSequence s) {
    }

    private final void onAmountTextChange(int i, int start, int before, CharSequence s) {
    }

    private final void onOtpBeforeChange(int i, int start, int count, CharSequence s) {
    }

    private final void onOtpTextChange(int i, int start, int before, CharSequence s) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        MukafaaOTPActivity aotpa = activity;
        switch (type) {
            case 0:
                if (editable.length() > 0) {
                    String s = aotpa.amount.getText().toString();
                    aotpa.amount.setOnKeyListener(new WatcherKeyListener(this));
                    int k = editable.length();
                    InputFilter[] lengthFilter;
                    // A '.' as the last character restarts the count at 0, text with no '.' resets
                    // it to -1, and otherwise the previous count carries on.
                    if (s.charAt(k - 1) == '.')
                        aotpa.decimalCount = 0;
                    else if (s.indexOf('.') < 0)
                        aotpa.decimalCount = -1;

                    // Incremented once per change while a point is present, e.g. "12." gives 1,
                    // "12.5" gives 2, and "12.50" finds 2, caps the field at 5 characters and
                    // leaves 3.
                    if (aotpa.decimalCount >= 0) {
                        if (aotpa.decimalCount == 2) {
                            lengthFilter = new InputFilter[]{new InputFilter.LengthFilter(editable.length())};
                            aotpa.amount.setFilters(lengthFilter);
                        }
                        ++aotpa.decimalCount;
                    }
                }
                // The watcher is removed while setText runs, because setText would otherwise call
                // afterTextChanged again and loop.
                aotpa.amount.removeTextChangedListener(this);
                try {
                    aotpa.amount.setText(AppUtils.toWesternDigits(aotpa.amount.getText().toString()));
                    int k = editable.length();
                    aotpa.amount.setSelection(k);
                } catch (Exception ignored) {
                }
                aotpa.amount.addTextChangedListener(this);
                break;
            default:
                aotpa.otp.removeTextChangedListener(this);
                try {
                    aotpa.otp.setText(AppUtils.toWesternDigits(aotpa.otp.getText().toString()));
                    int k = editable.length();
                    aotpa.otp.setSelection(k);
                } catch (Exception ignored) {
                }
                aotpa.otp.addTextChangedListener(this);
                break;
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int i = type;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int i = type;
    }

}
