/*
 * View click handler that closes the forgot-password dialog fragment by passing the fragment's
 * current dialog to its own onDismiss. The mode is stored, but both branches behave the same.
 */
package app.auth;

import android.view.View;

import com.ixravel.auth.views.ForgotPasswordDialogFragment;

public final class ForgotPasswordDismissListener implements View.OnClickListener {
    public final int mode;
    public final ForgotPasswordDialogFragment fragment;

    public ForgotPasswordDismissListener(ForgotPasswordDialogFragment forgotPasswordDialogFragment, int i) {
        this.mode = i;
        this.fragment = forgotPasswordDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // getDialog() is read at click time, so whatever dialog is attached then gets
                // passed, and it may be null.
                this.fragment.onDismiss(this.fragment.getDialog());
                return;
            default:
                this.fragment.onDismiss(this.fragment.getDialog());
                return;
        }
    }
}
