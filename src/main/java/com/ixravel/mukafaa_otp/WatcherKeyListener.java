/*
 * Lets the amount field grow again after OtpTextWatcher has capped it at two decimals, by watching
 * key presses in that field and keeping decimalCount in step.
 */
package com.ixravel.mukafaa_otp;

import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class WatcherKeyListener implements View.OnKeyListener {
    public final OtpTextWatcher watcher;

    public WatcherKeyListener(OtpTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        OtpTextWatcher watcher = this.watcher;

        // Delete key: step the decimal counter back and lift the length limit.
        if (keyCode == 67) {
            MukafaaOTPActivity activity = watcher.activity;
            --activity.decimalCount;
            EditText anInt = activity.amount;
            // Replacing the filter array drops every filter set earlier on the field, including
            // the exact-length cap.
            InputFilter[] filter = {new InputFilter.LengthFilter(100)};
            anInt.setFilters(filter);
        }
        // Returning false leaves the event unconsumed, so the field still deletes the character.
        return false;

    }
}
