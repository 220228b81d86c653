/*
 * Click handler for the account screen whose behavior depends on an action code fixed at
 * construction. Code 0 goes back, and any other code opens the profile editor and passes the
 * account's saved addresses along as JSON.
 */
package app.account.ui;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.ixravel.account.AccountPresenter;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.account.views.EditProfileActivity;

import java.util.ArrayList;

public final class AccountClickListener implements View.OnClickListener {
    public final int action;
    public final AccountActivity activity;

    public AccountClickListener(AccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (action) {
            case 0: {
                int dummy = AccountActivity.defaultValue;
                this.activity.onBackPressed();
                break;
            }
            default: {
                int dummy = AccountActivity.defaultValue;
                this.activity.showLoadingDialog();
                Intent intent = new Intent(this.activity, EditProfileActivity.class);
                AccountPresenter presenter = this.activity.presenter;
                ArrayList locations = presenter.addresses;
                // The locations extra is a JSON array of presenter.addresses, so the editor always
                // receives a string; when the list is null or empty, for example, the extra is "".
                intent.putExtra("locations",
                        locations != null && !locations.isEmpty() ? new Gson().toJson(presenter.addresses) : "");
                this.activity.startActivity(intent);
                break;
            }
        }
    }
}
