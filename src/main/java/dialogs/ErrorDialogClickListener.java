/*
 * Click handler shared by the error dialog's close icon and its OK button.
 */
package dialogs;

import android.view.View;

public final class ErrorDialogClickListener implements View.OnClickListener {

    // 0: close icon, 1: OK button
    public final int mode;
    public final ErrorDialog dialog;

    public ErrorDialogClickListener(ErrorDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches call the handler's dismissAndFinish, so mode only records which control
        // was tapped.
        switch (this.mode) {
            case 0:
                this.dialog.presenter.dismissAndFinish();
                return;
            // Any mode other than 0, not just 1, lands here.
            default:
                this.dialog.presenter.dismissAndFinish();
                return;
        }
    }
}
