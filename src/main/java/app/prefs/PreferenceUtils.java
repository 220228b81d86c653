/*
 * Each write opens an editor, sets one key and commits with apply, which updates memory at once
 * and writes to disk asynchronously.
 */
package app.prefs;

import android.content.SharedPreferences;

/**
 * One-line writes to a SharedPreferences file.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
