/*
 * Dialog button handler that leaves the forgot-password screen. Both mode branches do the same
 * thing: they deliver a back press to the activity and then finish it, whichever dialog or button
 * fired the click.
 */
package app.auth;

import android.content.DialogInterface;

import com.ixravel.auth.views.ForgotPasswordActivity;

public final class ForgotPasswordBackClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordBackClickListener(ForgotPasswordActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                // finish() follows the back press so the activity ends whatever its back handling
                // did.
                this.activity.finish();
                return;
            default:
                this.activity.onBackPressed();
                this.activity.finish();
                return;
        }
    }
}
