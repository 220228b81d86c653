/*
 * Click handler that closes an UpdateAddAddressDialogFragment by calling its onDismiss. Action 0
 * and every other action take the same path.
 */
package app.order.callbacks;

import android.view.View;

import com.ixravel.order.views.UpdateAddAddressDialogFragment;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final UpdateAddAddressDialogFragment dialogFragment;
    public final int action;

    public DismissDialogClickListener(UpdateAddAddressDialogFragment dialogFragment, int action) {
        this.action = action;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // getDialog() can return null, so onDismiss is only called with a non-null dialog.
                if (dialogFragment.getDialog() != null) {
                    dialogFragment.onDismiss(dialogFragment.getDialog());
                }
                break;
            default:
                if (dialogFragment.getDialog() != null) {
                    dialogFragment.onDismiss(dialogFragment.getDialog());
                }
                break;
        }
    }
}
