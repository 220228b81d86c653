/*
 * Reads and writes the stores table through CacheDao's helpers. getStores lists one application
 * id's rows, mapped by read, and hasStores asks SQLite's EXISTS whether at least one such row is
 * there. Inserts use one adapter and deletes use one prepared statement, both made in the
 * constructor and reused.
 */
package dao;

import android.database.Cursor;

import app.data.DeleteQueryStatement;
import app.data.EntityInsertAdapter;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.StoreDb;

import java.util.ArrayList;

/**
 * The cached stores (table stores).
 */
public class StoreDao extends CacheDao {

    private final EntityInsertAdapter insertAdapter;
    private final DeleteQueryStatement deleteByApplication;

    public StoreDao(AppDatabase db) {
        super(db);
        insertAdapter = new EntityInsertAdapter(db, 7);
        deleteByApplication = new DeleteQueryStatement(db, 23);
    }

    /**
     * Only these four columns are copied; any other column of the row is ignored.
     */
    private static StoreDb read(Cursor cursor) {
        StoreDb row = new StoreDb();
        row.id = text(cursor, "id");
        row.applicationId = text(cursor, "application_id");
        row.menuItemId = text(cursor, "menu_item_id");
        row.data = text(cursor, "data");
        return row;
    }

    /** The rows of this application id. */
    public ArrayList<StoreDb> getStores(String applicationId) {
        return list("SELECT * FROM stores WHERE application_id = ?", new Object[]{applicationId}, StoreDao::read);
    }

    /** Whether stores of this application id are cached. */
    public boolean hasStores(String applicationId) {
        return exists("SELECT EXISTS(SELECT * FROM stores WHERE application_id = ?)", applicationId);
    }

    public void insert(StoreDb... rows) {
        insertAll(insertAdapter, rows);
    }

    /**
     * Removes every store row of the application id.
     */
    public void deleteByStore(String applicationId) {
        delete(deleteByApplication, applicationId);
    }
}
