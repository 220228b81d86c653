/*
 * Lets the Done key on the note field submit the address dialog by closing the keyboard and
 * simulating a click on the confirm button.
 */
package com.ixravel.order.views;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ConfirmEditorActionListener implements TextView.OnEditorActionListener {
    public final UpdateAddAddressDialogFragment fragment;

    public ConfirmEditorActionListener(UpdateAddAddressDialogFragment updateAddAddressDialogFragment) {
        this.fragment = updateAddAddressDialogFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is the "done" IME action
        if (i == 6) {
            UpdateAddAddressDialogFragment fragment = this.fragment;
            fragment.closeKeyboard(fragment.note);
            fragment.confirm.performClick();
            // Returning true marks the action as handled; any other action returns false so the
            // default handling runs.
            return true;
        }
        return false;
    }
}
