/*
 * Click handler for the buttons of the delete account dialog. Code 0 dismisses the dialog, shows
 * loading on the edit profile screen and sends the delete request through the customer API with
 * the current headers. The result goes to an AccountResponseCallback bound to that screen's
 * presenter. Any other code only dismisses the dialog.
 */
package app.account.ui;

import android.view.View;

import app.api.ApiClient;
import app.api2.ApiService;
import handlers.ClickHandler;
import app.session.ApiConfig;

import com.ixravel.account.AccountPresenter;
import com.ixravel.account.views.EditProfileActivity;

import java.util.HashMap;

import app.account.AccountResponseCallback;

public final class DeleteAccountDialogListener implements View.OnClickListener {
    public final int action;
    public final DeleteAccountDialogFragment dialog;

    public DeleteAccountDialogListener(DeleteAccountDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                // The presenter's target is the edit profile screen's click handler; any other
                // target fails the cast.
                EditProfileActivity activity =
                        (EditProfileActivity) ((ClickHandler) dialog.presenter.getTarget()).target;
                activity.showLoadingDialog();
                AccountPresenter presenter = activity.presenter;

                ApiClient client = ApiClient.createCustomerApi();
                // The response goes back to the edit profile presenter through this callback,
                // which is created with code 8.
                AccountResponseCallback callback = new AccountResponseCallback(presenter, 8);

                // The request headers come from the shared ApiConfig instance at the moment of the
                // click.
                HashMap params = ApiConfig.instance.getHeaders();
                client.enqueue(((ApiService) client.service).send(params), callback);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
