/*
 * Dialog button listener whose mode picks the action: mode 2 leaves the dialog open, while any
 * other mode dismisses it.
 */
package app.loyalty;

import android.content.DialogInterface;

import app.data.FacebookLoginCallback;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissDialogListener(int n) {
        this.mode = n;
    }

    /**
     * Selects mode 2, so clicks leave the dialog untouched; the callback argument is not kept.
     */
    public DismissDialogListener(FacebookLoginCallback callback) {
        this.mode = 2;
    }

    private void ignoreClick(DialogInterface dialogInterface, int n) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.mode) {
            default: {
                dialogInterface.dismiss();
                return;
            }
            case 2: 
        }
        this.ignoreClick(dialogInterface, n);
    }
}
