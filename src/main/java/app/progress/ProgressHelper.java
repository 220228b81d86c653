/*
 * Reads BaseActivity.currentActivity once and posts dismissDialogs to its UI thread; with no
 * current activity the call does nothing.
 */
package app.progress;

import com.ixravel.base.BaseActivity;

/**
 * Closes the loading dialog of the screen in front, from any thread.
 */
public final class ProgressHelper {
    private ProgressHelper() {
    }

    public static void dismiss() {
        BaseActivity activity = BaseActivity.currentActivity;
        if (activity != null) {
            activity.runOnUiThread(activity::dismissDialogs);
        }
    }
}
