/*
 * Click handler for the guest screen, chosen by mode: mode 0 goes back, and any other mode starts
 * a fresh Google sign-in.
 */
package app.auth;

import android.content.Intent;
import android.view.View;

import com.ixravel.auth.views.GuestActivity;

public final class GuestActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final GuestActivity activity;

    public GuestActivityClickListener(GuestActivity guestActivity, int i) {
        this.mode = i;
        this.activity = guestActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                GuestActivity activity = this.activity;
                // Signing out first clears the cached account, so the chooser asks again instead
                // of reusing the last one. The loading dialog is shown before the intent goes out
                // through the activity's result launcher.
                activity.getGoogleSignInClient().signOut();
                activity.showLoadingDialog();
                Intent intent = activity.getGoogleSignInClient().getSignInIntent();
                activity.getGoogleSignInLauncher().launch(intent);
                return;
        }
    }
}
