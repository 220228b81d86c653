/*
 * Translates an error key through the shared AppPreferences instance and shows the message on
 * whichever of the two LoginView types the view is.
 */
package app.view;

import app.core.AppPreferences;

/**
 * Shows a translated error on a sign-in or verification screen, whichever of the two login views it
 * is.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void showTranslatedError(Object view, String key) {
        String message = AppPreferences.getInstance().translate(key);
        // Any other view is cast to app.login.LoginView, so a third type throws
        // ClassCastException.
        if (view instanceof login.LoginView) {
            ((login.LoginView) view).showError(message);
        } else {
            ((app.login.LoginView) view).showError(message);
        }
    }
}
