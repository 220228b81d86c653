/*
 * Moves focus between the one-digit fields of the code list as keys are pressed. Each field gets
 * its own listener holding its position and holder, and both checks compare that position with the
 * size of the adapter's codeDigits list. Every path returns false, so the field still processes
 * the key as usual.
 */
package com.ixravel.verification.views;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public final class OtpKeyListener implements View.OnKeyListener {
    public final VerifyCodeAdapter adapter;
    public final int position;
    public final VerifyCodeAdapter$ViewHolderData holder;

    public OtpKeyListener(int position, VerifyCodeAdapter$ViewHolderData verifyCodeAdapter$ViewHolderData, VerifyCodeAdapter verifyCodeAdapter) {
        this.adapter = verifyCodeAdapter;
        this.position = position;
        this.holder = verifyCodeAdapter$ViewHolderData;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // 67 is the delete key: step back to the previous digit when this one is empty.
        if (keyEvent.getKeyCode() == 67) {
            VerifyCodeAdapter verifyCodeAdapter = this.adapter;
            int position = this.position;
            // Position 0 is excluded because the first field has no earlier field to go back to.
            if (position <= verifyCodeAdapter.codeDigits.size() - 1 && position != 0) {
                VerifyCodeAdapter$ViewHolderData verifyCodeAdapter$ViewHolderData = this.holder;
                // Only an empty field moves back; a filled field lets the delete key erase its own
                // digit.
                if (verifyCodeAdapter$ViewHolderData.otp.getText().toString().isEmpty()) {
                    ((TextView) verifyCodeAdapter$ViewHolderData.otp.focusSearch(17)).requestFocus();
                }
            }
        } else {
            VerifyCodeAdapter verifyCodeAdapter2 = this.adapter;
            int position = this.position;
            // The last field is excluded because there is no field after it.
            if (position < verifyCodeAdapter2.codeDigits.size() - 1) {
                VerifyCodeAdapter$ViewHolderData verifyCodeAdapter$ViewHolderData2 = this.holder;
                // A key pressed in a field that already holds a digit moves focus to the next
                // field.
                if (!verifyCodeAdapter$ViewHolderData2.otp.getText().toString().isEmpty()) {
                    // focusSearch(66), View.FOCUS_RIGHT, may find nothing, and the cast or
                    // requestFocus then throws; that exception is logged and ignored.
                    try {
                        ((TextView) verifyCodeAdapter$ViewHolderData2.otp.focusSearch(66)).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }
}
