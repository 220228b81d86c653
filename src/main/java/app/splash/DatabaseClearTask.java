/*
 * Empties the cached menu tables in one transaction and then removes the preference marks for that
 * menu, so the next load fetches it again.
 */
package app.splash;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixravel.database.AppDatabase;

import app.core.AppPreferences;

/**
 * First step of SplashFlow.proceed: the menu cached by the last session is dropped, with the marks
 * that said it was current, so the menu screens load this start's menu.
 */
public final class DatabaseClearTask implements Runnable {
    private static final String[] MENU_TABLES = {"menu_categories", "menu_items", "modifier_groups", "modifier_items",
            "ingredients", "allergens", "menu_categories_entity", "menu_items_entity"};

    @Override
    public void run() {
        AppDatabase db = AppDatabase.getInstance();
        // Without a database instance nothing is cleared, and the preference marks are left as
        // they are.
        if (db == null) return;
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.beginTransaction();
        try {
            for (String table : MENU_TABLES) {
                sql.execSQL("DELETE FROM `" + table + "`");
            }
            // Marking success before endTransaction commits all deletes together; an exception in
            // any DELETE skips it, rolls back every table and also skips the preference removal
            // below.
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
        }
        AppPreferences.getInstance().prefs.edit().remove("MenuCdnLastModified").remove("MenuCached").apply();
    }
}
