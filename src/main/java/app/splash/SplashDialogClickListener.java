/*
 * Dismisses the dialog and finishes all activities of the task; the click does the same for every
 * kind.
 */
package app.splash;

import android.content.DialogInterface;

import com.ixravel.splash.SplashActivity;

/**
 * OK on the rooted-device notice (kind 2): the app is not supported there, so it closes.
 */
public final class SplashDialogClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public SplashDialogClickListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
