/*
 * A click handler whose behaviour is fixed by the action given at construction; the same class
 * serves both account menu buttons.
 */
package app.account.ui;

import android.content.Intent;
import android.view.View;

import app.core.CustomerSession;

import com.ixravel.account.views.AccountActivity;
import com.ixravel.account.views.ChangePasswordActivity;

/**
 * Account screen menu buttons: action 0 logs out (the session ends and the screen goes back to the
 * main screen with its log-out flag), any other value opens the change-password screen.
 */
public final class AccountMenuClickListener implements View.OnClickListener {
    public final AccountActivity activity;
    public final int action;

    public AccountMenuClickListener(AccountActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            // The session is cleared and fromLogOut is set before onBackPressed, so the back
            // handling already sees the signed-out state and the flag.
            CustomerSession.getInstance().clear();
            activity.fromLogOut = true;
            activity.onBackPressed();
        } else {
            activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
        }
    }
}
