/*
 * Reads currentActivity once and, when it is set, asks the helper from getInstance3 to apply its
 * language to that activity; with no activity in front it does nothing.
 */
package app.ui;

import com.ixravel.base.BaseActivity;

import app.core.AppHelper;

/**
 * After a country switch stores the new concept and its language, the screen in front takes that
 * language for the strings it loads next.
 */
public final class ProgressHelper {
    private ProgressHelper() {
    }

    public static void refreshStrings() {
        BaseActivity activity = BaseActivity.currentActivity;
        if (activity != null) {
            AppHelper.getInstance3().applyLanguage(activity);
        }
    }
}
