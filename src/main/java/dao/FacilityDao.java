/*
 * Stores the facility rows of an application as an id plus JSON data. getFacilities returns all
 * rows of the application, insert adds rows in one transaction, and deleteByStore clears them.
 */
package dao;

import android.database.Cursor;

import app.data.DeleteQueryStatement;
import app.data.EntityInsertAdapter;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.FacilityEntity;

import java.util.ArrayList;

/**
 * The cached store facilities (table facilities).
 */
public class FacilityDao extends CacheDao {

    private final EntityInsertAdapter insertAdapter;
    private final DeleteQueryStatement deleteByApplication;

    public FacilityDao(AppDatabase db) {
        super(db);
        insertAdapter = new EntityInsertAdapter(db, 1);
        deleteByApplication = new DeleteQueryStatement(db, 4);
    }

    private static FacilityEntity read(Cursor cursor) {
        FacilityEntity row = new FacilityEntity();
        // Only id, application_id and data are read into the entity.
        row.id = text(cursor, "id");
        row.applicationId = text(cursor, "application_id");

        row.data = text(cursor, "data");
        return row;
    }

    /** The rows of this application id. */
    public ArrayList<FacilityEntity> getFacilities(String applicationId) {
        // There is no id filter: this returns every facility of the application, and no ORDER BY
        // fixes their order.
        return list("SELECT * FROM facilities WHERE application_id = ?", new Object[]{applicationId}, FacilityDao::read);
    }

    public void insert(FacilityEntity... rows) {
        insertAll(insertAdapter, rows);
    }

    /**
     * Binds the application id into the shared delete statement, removing all of that
     * application's rows.
     */
    public void deleteByStore(String applicationId) {
        delete(deleteByApplication, applicationId);
    }
}
