/*
 * Runnable that shows a message on an activity. Mode 0 shows it in an alert dialog with an empty
 * title, and any other mode shows a short toast.
 */
package app.menu2;

import android.widget.Toast;

import com.ixravel.base.BaseActivity;

public final class ShowMessageRunnable implements Runnable {
    public final int mode;
    public final BaseActivity activity;
    public final String messageText;

    public ShowMessageRunnable(BaseActivity activity, String messageText, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.messageText = messageText;
    }

    public void run() {
        switch (mode) {
            case 0:
                // Both modes dismiss open dialogs first and then show the message.
                activity.dismissDialogs();
                activity.showAlertDialog("", messageText);
                break;
            default:
                activity.dismissDialogs();
                Toast.makeText(activity, messageText, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
