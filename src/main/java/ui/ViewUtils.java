/*
 * Every public method is a one-line forward. Texts go through the two private translation lookups
 * to the AppPreferences singleton, window helpers go through setWindowLayout or addWindowFlags,
 * and session values come from CustomerSession or AppUtils. Nothing is cached and there are no
 * fields, so each call reads the current language, preferences and sign-in. Many names share one
 * body, so for a given key and fallback every helper sets the same string, and only the argument
 * order differs between groups.
 */
package ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;

/**
 * Small view helpers the screens share: translated texts (a key, or a key with the text shown when
 * no translation exists), dialog window sizing, row inflation, and the signed-in customer's ids.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * No fallback here: whatever translate returns for an unknown key is what the view shows.
     */
    private static String translation(String key) {
        return AppPreferences.getInstance().translate(key);
    }

    /**
     * Every three-argument helper below ends here, so each one shows exactly
     * translateOrDefault(key, fallback).
     */
    private static String translation(String key, String fallback) {
        return AppPreferences.getInstance().translateOrDefault(key, fallback);
    }

    // ---- a view and the key of its text ----

    public static void translateText(TextView view, String key) {
        // View-then-key order. translateText(TextView, String) and translateText(String, String,
        // TextView) are separate overloads, told apart by argument count and types.
        view.setText(translation(key));
    }

    /**
     * setTranslatedText has three overloads: (TextView, String), (String, TextView) and (String,
     * String, TextView). Java picks one by the argument types, and the first two give the same
     * text.
     */
    public static void setTranslatedText(TextView view, String key) {
        view.setText(translation(key));
    }

    public static void setTranslation(TextView view, String key) {
        view.setText(translation(key));
    }

    public static void translateView(TextView view, String key) {
        view.setText(translation(key));
    }

    // ---- the key first, then the view ----

    public static void translateButton(String key, TextView button) {
        // Key first, then the view; any TextView works, Button included, since Button extends
        // TextView.
        button.setText(translation(key));
    }

    public static void setButtonTranslation(String key, TextView button) {
        button.setText(translation(key));
    }

    public static void setTranslatedButton(String key, TextView button) {
        button.setText(translation(key));
    }

    public static void setTranslatedText(String key, TextView view) {
        view.setText(translation(key));
    }

    // ---- the key, the text without a translation, then the view ----

    public static void translateText(String key, String fallback, TextView view) {
        // The helpers in this group pass the fallback on without checking it, so a null fallback
        // reaches translateOrDefault unchanged.
        view.setText(translation(key, fallback));
    }

    public static void translateButton(String key, String fallback, TextView button) {
        button.setText(translation(key, fallback));
    }

    public static void translateButtonOrDefault(String key, String fallback, TextView button) {
        button.setText(translation(key, fallback));
    }

    public static void setButtonTranslationOrDefault(String key, String fallback, TextView button) {
        button.setText(translation(key, fallback));
    }

    public static void setTranslatedText(String key, String fallback, TextView view) {
        view.setText(translation(key, fallback));
    }

    public static void setTranslatedButtonText(String key, String fallback, TextView button) {
        button.setText(translation(key, fallback));
    }

    public static void setTranslationOrDefault(String key, String fallback, TextView view) {
        view.setText(translation(key, fallback));
    }

    public static void setTranslationWithFallback(String key, String fallback, TextView view) {
        view.setText(translation(key, fallback));
    }

    public static void setLocalizedText(String key, String fallback, TextView view) {
        view.setText(translation(key, fallback));
    }

    public static void translateViewOrDefault(String key, String fallback, TextView view) {
        view.setText(translation(key, fallback));
    }

    // ---- windows and rows ----

    /** Sizes the dialog's window (width, height in layout params) and returns the window. */
    public static Window setWindowLayout(Dialog dialog, int width, int height) {
        // The dialog must already have a window, because getWindow's result is used without a null
        // check.
        Window window = dialog.getWindow();
        // Width and height are layout-param values (pixel sizes, MATCH_PARENT or WRAP_CONTENT),
        // and both are replaced together.
        window.setLayout(width, height);
        return window;
    }

    /**
     * Same call as setWindowLayout, as is getDialogWindow below.
     */
    public static Window layoutWindow(Dialog dialog, int width, int height) {
        return setWindowLayout(dialog, width, height);
    }

    public static Window addWindowFlags(Dialog dialog, int flags) {
        Window window = dialog.getWindow();
        // addFlags ORs the flags into the window's current ones and clears none, so repeating a
        // flag changes nothing.
        window.addFlags(flags);
        return window;
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // The parent only supplies the context. With attach true the view is added to root and
        // inflate returns root, not the inflated view.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    // ---- session ----

    public static String getCustomerId() {
        // Needs a customer in the session, because getCustomer's result is used without a null
        // check.
        return CustomerSession.getInstance().getCustomer().getId();
    }

    /** The id of the account the device uses when nobody is signed in: the last guest account. */
    public static String getGuestId() {
        java.util.List<String> ids = CustomerSession.getInstance().getGuestIds();
        // Example: guest ids [a, b, c] give c; an empty list gives null.
        return ids.isEmpty() ? null : ids.get(ids.size() - 1);
    }

    public static int primaryColor() {
        // getTextColor returns this same value; nothing here converts or stores it.
        return AppUtils.getPrimaryColor();
    }

    // ---- more callers' names for the same helpers ----

    public static void applyTranslation(TextView view, String key) {
        view.setText(translation(key));
    }

    public static void translate(TextView view, String key) {
        view.setText(translation(key));
    }

    public static void setTitleText(TextView view, String key) {
        view.setText(translation(key));
    }

    public static void setTranslatedTextByKey(TextView view, String key) {
        view.setText(translation(key));
    }

    public static void setText(TextView view, String key) {
        view.setText(translation(key));
    }

    public static void setButtonText(String key, TextView button) {
        button.setText(translation(key));
    }

    /**
     * Same key, fallback, view lookup as the fallback group above.
     */
    public static void applyButtonTranslation(String key, String fallback, TextView button) {
        button.setText(translation(key, fallback));
    }

    public static void applyTextTranslation(String key, String fallback, TextView view) {
        view.setText(translation(key, fallback));
    }

    public static void setButtonTextOrDefault(String key, String fallback, TextView button) {
        button.setText(translation(key, fallback));
    }

    public static void setLabelTextOrDefault(String key, String fallback, TextView view) {
        view.setText(translation(key, fallback));
    }

    public static void setTextOrDefault(String key, String fallback, TextView view) {
        view.setText(translation(key, fallback));
    }

    public static void translateOrDefault(String key, String fallback, TextView view) {
        view.setText(translation(key, fallback));
    }

    public static Window getDialogWindow(Dialog dialog, int width, int height) {
        return setWindowLayout(dialog, width, height);
    }

    /**
     * Both add flags through addWindowFlags and return the window, as getDialogWindow does for
     * sizing.
     */
    public static Window getWindow(Dialog dialog, int flags) {
        return addWindowFlags(dialog, flags);
    }

    public static Window getWindowWithFlags(Dialog dialog, int flags) {
        return addWindowFlags(dialog, flags);
    }

    /** A bundle of two flags; if both keys are equal, the second value wins. */
    public static android.os.Bundle bundleOf(String key1, String key2, boolean value1, boolean value2) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putBoolean(key1, value1);
        // Example: bundleOf("a", "b", true, false) holds a=true and b=false; with "a" passed twice
        // it holds only a=false.
        bundle.putBoolean(key2, value2);
        return bundle;
    }

    /** The signed-in customer's id, the path key of the customer's addresses. */
    public static String customerAddressesKey() {
        // Same id and same precondition as getCustomerId.
        return getCustomerId();
    }

    public static int getTextColor() {
        return primaryColor();
    }
}
