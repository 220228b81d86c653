/*
 * Colours the positive button once the alert is on screen, because an AlertDialog's buttons exist
 * only after it is shown.
 */
package dialogs;

import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import app.core.AppPreferences;
import payment.cards.SavedCardsDialogFragment;

/**
 * When the saved cards dialog's alert shows, its buttons take the app's main colour.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final SavedCardsDialogFragment fragment;
    public final int kind;

    public DialogShowListener(SavedCardsDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
        // parseColor throws IllegalArgumentException when the stored main colour is not a colour
        // string such as "#RRGGBB".
        int color = Color.parseColor(AppPreferences.getInstance().getColorMain());
        // The null check skips alerts built without a positive button.
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        }
    }
}
