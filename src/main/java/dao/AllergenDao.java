/*
 * Reads go through CacheDao.list with an IN query sized to the id count, with the application id
 * bound first. Writes go through CacheDao's transactional insertAll and delete. Each alias
 * forwards to findByIds, insert or the one shared delete statement, so every name reaches the same
 * SQL.
 */
package dao;

import android.database.Cursor;

import app.data.DeleteQueryStatement;
import app.data.EntityInsertAdapter;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.AllergenDb;

import java.util.ArrayList;

/**
 * The cached allergens of a menu (table allergens). Rows belong to an application (or menu) id; callers name the same reads, inserts and
 * deletes in several ways.
 */
public class AllergenDao extends CacheDao {

    /**
     * Built once in the constructor and reused by every insert and delete of this DAO.
     */
    private final EntityInsertAdapter insertAdapter;
    private final DeleteQueryStatement deleteByApplication;

    public AllergenDao(AppDatabase db) {
        super(db);
        insertAdapter = new EntityInsertAdapter(db, 0);
        deleteByApplication = new DeleteQueryStatement(db, 1);
    }

    /**
     * Maps columns by name; a missing column throws, and a NULL column leaves the field null.
     */
    private static AllergenDb read(Cursor cursor) {
        AllergenDb row = new AllergenDb();
        row.itemAllergenId = text(cursor, "item_allergen_id");
        row.applicationId = text(cursor, "application_id");
        row.id = text(cursor, "id");
        row.menuItemId = text(cursor, "menu_item_id");
        row.data = text(cursor, "data");
        return row;
    }

    /** The rows of the application with these ids, in table order; unknown ids are skipped. */
    public ArrayList<AllergenDb> findByIds(String applicationId, String[] ids) {
        // Example: ids ["a", "b"] give "... WHERE application_id = ? AND id IN (?,?)" bound as
        // [applicationId, "a", "b"].
        return list(inQuery("allergens", "id", ids.length), args(applicationId, ids), AllergenDao::read);
    }

    public ArrayList<AllergenDb> findAllergens(String applicationId, String[] ids) {
        return findByIds(applicationId, ids);
    }

    public ArrayList<AllergenDb> getAllergens(String applicationId, String[] ids) {
        return findByIds(applicationId, ids);
    }

    public ArrayList<AllergenDb> findAllByStoreAndIds(String applicationId, String[] ids) {
        return findByIds(applicationId, ids);
    }

    /**
     * All rows go in one transaction: if any insert throws, none are kept and the exception
     * propagates.
     */
    public void insert(AllergenDb... rows) {
        insertAll(insertAdapter, rows);
    }

    public void insertAllergens(AllergenDb... rows) {
        insert(rows);
    }

    public void deleteByMenu(String applicationId) {
        delete(deleteByApplication, applicationId);
    }

    /**
     * Same statement and argument as deleteByMenu; the three delete names remove the same rows.
     */
    public void deleteByStore(String applicationId) {
        delete(deleteByApplication, applicationId);
    }

    public void deleteAllergens(String applicationId) {
        delete(deleteByApplication, applicationId);
    }
}
