/*
 * Gives Room seven single-step migrations, all of them CacheReset, which rebuilds the schema
 * instead of converting rows. Room chains the steps, so a database at version 3 runs 3 to 4 and
 * each later step up to 7 to 8, rebuilding every time.
 */
package data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixravel.database.AppDatabase;

/**
 * The database migrations from version 1 to 8. Every table holds a copy of what the server and
 * the menu file serve, downloaded again at start, so each step drops the tables and creates those
 * of the current schema.
 */
public final class Migrations {

    public static final Migration MIGRATION_1_2 = new CacheReset(1);
    public static final Migration MIGRATION_2_3 = new CacheReset(2);
    public static final Migration MIGRATION_3_4 = new CacheReset(3);
    public static final Migration MIGRATION_4_5 = new CacheReset(4);
    public static final Migration MIGRATION_5_6 = new CacheReset(5);
    public static final Migration MIGRATION_6_7 = new CacheReset(6);
    public static final Migration MIGRATION_7_8 = new CacheReset(7);

    private Migrations() {
    }

    private static final class CacheReset extends Migration {

        CacheReset(int from) {
            // Each step spans exactly one version, so CacheReset(5) migrates 5 to 6.
            super(from, from + 1);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            AppDatabase.Schema.dropTables(db);
            AppDatabase.Schema.createTables(db);
        }
    }
}
