/*
 * Dismisses the dialog and then, by kind, either finishes every activity of the task or hands off
 * to the splash's own back handling.
 */
package app.splash;

import android.content.DialogInterface;

import com.ixravel.splash.SplashActivity;

/**
 * Buttons of the splash dialogs that end the start: kind 0 (cancel on a required update) closes
 * the app, any other kind (OK on a load error) sends the user to the home screen.
 */
public final class ExitOrHomeDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public ExitOrHomeDialogListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 0) {
            // finishAffinity closes this activity and those below it in the task, ending the app's
            // screens.
            activity.finishAffinity();
        } else {
            activity.onBackPressed();
        }
    }
}
