/*
 * Routes a click on a ConfirmConceptSelectionDialog view to one of two handlers on that dialog,
 * chosen by an integer fixed when the listener is built.
 */
package com.ixravel.country;

import android.view.View;

public final class ConceptDialogClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: 0 sends clicks to onYesClick, and any other value, negative ones
     * included, sends them to onBackClick.
     */
    public final int action;
    public final ConfirmConceptSelectionDialog dialog;

    public ConceptDialogClickListener(ConfirmConceptSelectionDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ConfirmConceptSelectionDialog dialog = this.dialog;
        // The action picks which dialog handler receives the click
        switch (action) {
            case 0:
                dialog.onYesClick(view);
                return;
            default:
                dialog.onBackClick(view);
                return;
        }
    }
}
