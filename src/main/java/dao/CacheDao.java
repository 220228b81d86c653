/*
 * Subclasses build SQL with inQuery and args and run it through list, first or exists. Each row is
 * mapped by a RowReader that reads columns by name through text and integer. Writes go through
 * insertAll and delete, which commit their transaction only when no exception escapes. Every read
 * and write first calls Room's assertNotSuspendingTransaction, as generated DAOs do.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * What the cache DAOs share, in the form Room's generated DAOs use: queries with bound
 * arguments, inserts through an insertion adapter and deletes through a shared statement, each
 * write in a transaction.
 */
public abstract class CacheDao {

    /**
     * Typed as RoomDatabase; a subclass that needs AppDatabase methods keeps its own typed
     * reference.
     */
    protected final RoomDatabase db;

    protected CacheDao(RoomDatabase db) {
        this.db = db;
    }

    /** Reads one row into an entity. */
    protected interface RowReader<T> {
        /**
         * Called once for each row while the cursor sits on it; moving the cursor here would make
         * list() skip rows.
         */
        T read(Cursor cursor);
    }

    /** "SELECT * FROM table WHERE application_id = ? AND column IN (?,...)" with the given ids. */
    protected static String inQuery(String table, String column, int count) {
        // Example: inQuery("allergens", "id", 2) gives "SELECT * FROM allergens WHERE
        // application_id = ? AND id IN (?,?)". The table must have an application_id column.
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table)
                .append(" WHERE application_id = ? AND ").append(column).append(" IN (");
        // Adds one placeholder per id, separated by commas; a count of 0 leaves "IN ()".
        for (int i = 0; i < count; i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        return sql.append(")").toString();
    }

    /**
     * Puts first ahead of rest, matching inQuery's placeholder order: args("app", ["x", "y"])
     * gives ["app", "x", "y"].
     */
    protected static Object[] args(String first, String[] rest) {
        Object[] all = new Object[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    protected <T> ArrayList<T> list(String sql, Object[] args, RowReader<T> reader) {
        db.assertNotSuspendingTransaction();
        ArrayList<T> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when the reader throws.
        try (Cursor cursor = db.query(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(reader.read(cursor));
            }
        }
        return rows;
    }

    /**
     * Reads every row, then takes the first; callers add LIMIT 1 so only one is read. With no rows
     * the result is null.
     */
    protected <T> T first(String sql, Object[] args, RowReader<T> reader) {
        List<T> rows = list(sql, args, reader);
        return rows.isEmpty() ? null : rows.get(0);
    }

    protected boolean exists(String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        try (Cursor cursor = db.query(sql, args)) {
            // Expects a one-column integer result such as SELECT EXISTS(...); no row or a 0 gives
            // false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        }
    }

    protected void insertAll(EntityInsertionAdapter<Object> adapter, Object[] rows) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            adapter.insert(rows);
            // Reached only when insert did not throw; endTransaction then commits, otherwise it
            // rolls back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    protected void delete(SharedSQLiteStatement statement, String arg) {
        db.assertNotSuspendingTransaction();
        // The shared statement is acquired for each call and must be released, which the finally
        // block does even when the delete fails.
        SupportSQLiteStatement stmt = statement.acquire();
        // A null argument binds SQL NULL instead of a string.
        if (arg == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, arg);
        }
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            statement.release(stmt);
        }
    }

    protected static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // Checked first so that a NULL column always yields null.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    protected static Integer integer(Cursor cursor, String column) {
        // A boxed Integer, so a NULL column stays distinct from 0.
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }
}
