/*
 * Dialog button handler. Action 0 only dismisses; any other action first records in preferences
 * that the dialog was dismissed, then dismisses.
 */
package app.order.callbacks;

import android.content.DialogInterface;

import app.core.AppPreferences;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared instance for the plain-dismiss case, so callers need not build their own.
     */
    public static final DismissClickListener DISMISS = new DismissClickListener(0);

    public final int action;

    public DismissClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            default:
                AppPreferences.getInstance().setDialogDismissed(true);
                dialog.dismiss();
                break;
        }
    }
}
