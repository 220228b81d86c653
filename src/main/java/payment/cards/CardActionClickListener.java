/*
 * Handles the three buttons of the delete-card dialog, choosing what to do by the action number
 * fixed at construction. Action 1 deletes the presenter's card, and every other action cancels
 * through the presenter. The delete path branches on the presenter's mode. Mode 2 treats the host
 * as an edit-profile screen that has its own confirmation and loading dialog. Any other mode
 * treats the host as the saved-cards dialog and puts a non-cancelable alert over it. Both paths
 * send the same deleteCard request with the shared headers, the customer id and the card id, and
 * differ only in the callback that receives the result.
 */
package payment.cards;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.account.views.SavedCardRemoveCallback;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.HashMap;

import app.adapters.ModifierGroupListener;
import androidx.appcompat.app.AlertDialog;
import app.api.ApiClient;
import app.callbacks.MultiplexCallback;
import app.api2.ApiService;
import app.session.ApiConfig;
import ui.ViewUtils;

public final class CardActionClickListener implements View.OnClickListener {
    public final int action;
    public final DeleteCardDialogFragment dialog;

    public CardActionClickListener(DeleteCardDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // action 0: close, 1: delete the card, otherwise: cancel
        switch (this.action) {
            // The close icon gives the same result as the cancel button.
            case 0:
                this.dialog.presenter.cancel();
                return;
            // The presenter's host and card are cast according to its mode, so the host's real
            // type must match the mode or a ClassCastException is thrown.
            case 1:
                ModifierGroupListener modifierGroupListener = this.dialog.presenter;
                switch (modifierGroupListener.mode) {
                    case 2:
                        EditProfileActivity editProfileActivity = (EditProfileActivity) modifierGroupListener.host;
                        editProfileActivity.deleteCardDialog.dismiss();
                        editProfileActivity.showLoadingDialog();
                        ApiClient client = ApiClient.getInstance();
                        String customerId = ViewUtils.getCustomerId();
                        StringBuilder sb = new StringBuilder();
                        sb.append(((CustomerCard) modifierGroupListener.card).getId());
                        // The result of the request is reported back through the presenter,
                        // wrapped in SavedCardRemoveCallback.
                        SavedCardRemoveCallback callback = new SavedCardRemoveCallback(modifierGroupListener);
                        HashMap headers = ApiConfig.instance.getHeaders();
                        // client.service is cast to ApiService, so the shared client must hold a
                        // service of that type.
                        client.enqueue(((ApiService) client.service).deleteCard(headers, customerId, sb.toString()), callback);
                        break;
                    default:
                        SavedCardsDialogFragment savedCardsDialogFragment = (SavedCardsDialogFragment) modifierGroupListener.host;
                        // The delete confirmation is closed before the alert appears, so the two
                        // dialogs are not stacked.
                        savedCardsDialogFragment.cardDialogPresenter.dismiss();
                        // Any failure while building or showing the alert is printed and ignored,
                        // for example requireActivity throwing because the fragment is detached,
                        // and the delete request below is still sent.
                        try {
                            // Any earlier alert or error dialog is closed first, so only one is on
                            // screen.
                            savedCardsDialogFragment.dismissAlertDialogs();
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(savedCardsDialogFragment.requireActivity());
                            // Not cancelable, so the back key cannot close it while the deletion
                            // is running.
                            dialogBuilder.setCancelable(false);
                            dialogBuilder.setView(savedCardsDialogFragment.getLayoutInflater().inflate(2131558755, null));
                            // Kept in the fragment's alertDialog field so that dismissAlertDialogs
                            // can close it later.
                            savedCardsDialogFragment.alertDialog = dialogBuilder.create();
                            // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested
                            // before the dialog is shown.
                            savedCardsDialogFragment.alertDialog.requestWindowFeature(1);
                            // Colour 0 is fully transparent, so only the inflated layout is
                            // visible.
                            savedCardsDialogFragment.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            savedCardsDialogFragment.alertDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ApiClient client2 = ApiClient.getInstance();
                        String customerId2 = ViewUtils.getCustomerId();
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(((CustomerCard) modifierGroupListener.card).getId());
                        MultiplexCallback multiplexCallback = new MultiplexCallback(modifierGroupListener, 23);
                        HashMap headers2 = ApiConfig.instance.getHeaders();
                        client2.enqueue(((ApiService) client2.service).deleteCard(headers2, customerId2, sb2.toString()), multiplexCallback);
                        break;
                }
                break;
            // Action 2, the cancel text, and any unexpected number fall back to cancelling.
            default:
                this.dialog.presenter.cancel();
                return;
        }
    }
}
