/*
 * Click handler for the dine-in table number dialog. Action 0 only dismisses it; any other action
 * clears the saved table number and then dismisses.
 */
package app.order.callbacks;

import android.view.View;

import com.ixravel.order.views.DineInTableNumberDialogFragment;

import app.core.AppPreferences;

public final class DineInTableNumberClickListener implements View.OnClickListener {

    public final int action;
    public final DineInTableNumberDialogFragment dialogFragment;

    public DineInTableNumberClickListener(DineInTableNumberDialogFragment dialogFragment, int action) {
        this.action = action;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                dialogFragment.onDismiss(dialogFragment.getDialog());
                break;
            default:
                String tableNumberString = AppPreferences.getInstance().getDineInTableNumber();
                // The write is skipped when the stored number is already empty. Dismissal runs
                // either way.
                if (!tableNumberString.isEmpty()) {
                    AppPreferences.getInstance().setDineInTableNumber("");
                }
                dialogFragment.onDismiss(dialogFragment.getDialog());
                break;
        }
    }
}
