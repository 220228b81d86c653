/*
 * Serves both dialog and view callbacks; only the dialog variant does anything.
 */
package app.account.ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * The cancel button of a prompt: closes the prompt and changes nothing else. id tells the prompts
 * apart.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final int id;

    public CancelClickListener(int id) {
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * A view click leaves everything as it is.
     */
    @Override
    public void onClick(View view) {
    }
}
