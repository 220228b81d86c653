/*
 * Lets the keyboard's done action press the dialog's main button and then hide the keyboard. Kind
 * 0 serves CodeDialogFragment and any other kind serves VerifyCodeDialogFragment. The owner is
 * cast to match, so the kind must fit the owner's class or a ClassCastException follows.
 */
package com.ixravel.verification.views;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.ui.DialogHostFragment;

public final class CodeEditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final DialogHostFragment owner;

    public CodeEditorActionListener(DialogHostFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // 6 is EditorInfo.IME_ACTION_DONE; any other action returns false so the system
                // handles it.
                if (actionId != 6) {
                    return false;
                }
                CodeDialogFragment codeDialogFragment = (CodeDialogFragment) this.owner;
                // Clicking sendConfirm reuses CodeDialogFragmentClickListener's send or verify
                // logic.
                codeDialogFragment.sendConfirm.performClick();
                ((InputMethodManager) codeDialogFragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(codeDialogFragment.code.getWindowToken(), 0);
                return true;
            default:
                VerifyCodeDialogFragment verifyCodeDialogFragment = (VerifyCodeDialogFragment) this.owner;
                try {
                    Activity activity = verifyCodeDialogFragment.getActivity();
                    // A detached fragment has no activity through which to reach the input method
                    // service, so the action is not handled.
                    if (activity == null || actionId != 6) {
                        return false;
                    }
                    verifyCodeDialogFragment.sendCode.performClick();
                    ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(verifyCodeDialogFragment.phoneNumber.getWindowToken(), 0);
                    return true;
                } catch (Exception e) {
                    // Any failure is logged and the action reported as not handled.
                    e.printStackTrace();
                    return false;
                }
        }
    }
}
