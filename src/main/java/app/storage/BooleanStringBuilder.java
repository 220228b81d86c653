/*
 * Stateless helpers: save only forwards to saveBooleanPreference, which applies the boolean
 * through a new editor, so readers see the value at once while the disk write follows later.
 */
package app.storage;

import android.content.SharedPreferences;

/**
 * Boolean writes to a SharedPreferences file.
 */
public final class BooleanStringBuilder {

    private BooleanStringBuilder() {
    }

    public static void saveBooleanPreference(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void save(SharedPreferences prefs, String key, boolean value) {
        saveBooleanPreference(prefs, key, value);
    }
}
