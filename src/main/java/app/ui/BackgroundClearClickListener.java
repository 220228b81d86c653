/*
 * Handles a dialog button press whose behaviour is set by an action code fixed at construction.
 * Action 0 resets the stored "ClearedFromBackground" preference and then picks where to go from
 * whichever activity is currently in front. Any other code only closes the host activity's dialogs
 * and the pressed dialog.
 */
package app.ui;

import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixravel.base.BaseActivity;

import app.core.AppPreferences;
import app.prefs.PreferenceUtils;

public final class BackgroundClearClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseActivity activity;

    public BackgroundClearClickListener( BaseActivity activity, int action ) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick( DialogInterface di, int which ) {
        switch (this.action) {
            // Action 0: clear the background flag and return to the main screen
            case 0: {
                di.dismiss();
                PreferenceUtils.putBoolean(AppPreferences.getInstance().prefs, "ClearedFromBackground", false);
                // The branch depends on the activity currently in front, which can differ from the
                // activity given to the constructor.
                BaseActivity currentActivity = BaseActivity.currentActivity;
                if (currentActivity instanceof NavigationActivity) {
                    ( (NavigationActivity) currentActivity ).getOnBackPressedDispatcher().onBackPressed();
                } else if (currentActivity instanceof MainActivity) {
                    ( (MainActivity) currentActivity ).refreshMenuFragments();
                } else {
                    Intent intent = new Intent(this.activity, MainActivity.class);
                    intent.putExtra("home", true);
                    intent.putExtra("menu", true);
                    // 0x8000 is Intent.FLAG_ACTIVITY_CLEAR_TASK; together with FLAG_ACTIVITY_NEW_TASK
                    // the new MainActivity starts a fresh task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 0x8000);
                    // The front activity is finished and then starts the intent, while the
                    // transition override is applied to the constructing activity.
                    BaseActivity.currentActivity.finish();
                    BaseActivity.currentActivity.startActivity(intent);
                    // Passing 0 for both animations suppresses the enter and exit transitions for
                    // this switch.
                    this.activity.overridePendingTransition(0, 0);
                }
                return;
            }
            // Every action other than 0 leaves the preference unchanged.
            default: {
                this.activity.dismissDialogs();
                di.dismiss();
                return;
            }
        }
    }
}
