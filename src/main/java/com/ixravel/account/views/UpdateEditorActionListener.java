/*
 * Makes the keyboard's Done action on EditProfileActivity fields work like tapping the update
 * button, then hides the soft keyboard using confirmPassword's window token.
 */
package com.ixravel.account.views;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class UpdateEditorActionListener implements TextView.OnEditorActionListener {
    public final EditProfileActivity activity;

    public UpdateEditorActionListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is caught; returning true consumes it, while any other action
        // returns false so the editor handles it as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.update.performClick();
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.confirmPassword.getWindowToken(), 0);
            return true;
        }
        return false;
    }
}
