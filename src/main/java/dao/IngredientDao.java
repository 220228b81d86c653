/*
 * Works like the other menu caches. findByIds builds an IN query with one placeholder per id,
 * binds the application id first and maps each row through read. Inserts run in one transaction
 * through insertAll, and deletes bind the application id into one shared statement. The aliases
 * only forward, so a change to findByIds, insert or the delete statement changes every name.
 */
package dao;

import android.database.Cursor;

import app.data.DeleteQueryStatement;
import app.data.EntityInsertAdapter;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.IngredientDb;

import java.util.ArrayList;

/**
 * The cached ingredients of a menu (table ingredients). Rows belong to an application (or menu) id; callers name the same reads, inserts and
 * deletes in several ways.
 */
public class IngredientDao extends CacheDao {

    /**
     * Created once per DAO and reused across calls.
     */
    private final EntityInsertAdapter insertAdapter;
    private final DeleteQueryStatement deleteByApplication;

    public IngredientDao(AppDatabase db) {
        super(db);
        insertAdapter = new EntityInsertAdapter(db, 2);
        deleteByApplication = new DeleteQueryStatement(db, 6);
    }

    /**
     * Every column is read as text; NULL stays null and an absent column throws.
     */
    private static IngredientDb read(Cursor cursor) {
        IngredientDb row = new IngredientDb();
        row.itemIngredientId = text(cursor, "item_ingredient_id");
        row.applicationId = text(cursor, "application_id");
        row.id = text(cursor, "id");
        row.menuItemId = text(cursor, "menu_item_id");
        row.data = text(cursor, "data");
        return row;
    }

    /** The rows of the application with these ids, in table order; unknown ids are skipped. */
    public ArrayList<IngredientDb> findByIds(String applicationId, String[] ids) {
        // With two ids the SQL ends "id IN (?,?)" and the args are [applicationId, id1, id2]; an
        // empty ids array gives "IN ()".
        return list(inQuery("ingredients", "id", ids.length), args(applicationId, ids), IngredientDao::read);
    }

    public ArrayList<IngredientDb> findIngredients(String applicationId, String[] ids) {
        return findByIds(applicationId, ids);
    }

    public ArrayList<IngredientDb> getIngredients(String applicationId, String[] ids) {
        return findByIds(applicationId, ids);
    }

    public ArrayList<IngredientDb> findAllByStoreAndIds(String applicationId, String[] ids) {
        return findByIds(applicationId, ids);
    }

    /**
     * Uses one transaction for all rows; a failure on any row keeps none of them.
     */
    public void insert(IngredientDb... rows) {
        insertAll(insertAdapter, rows);
    }

    public void insertIngredients(IngredientDb... rows) {
        insert(rows);
    }

    public void deleteByMenu(String applicationId) {
        delete(deleteByApplication, applicationId);
    }

    /**
     * deleteByMenu, deleteByStore and deleteIngredients bind the same id into the same statement.
     */
    public void deleteByStore(String applicationId) {
        delete(deleteByApplication, applicationId);
    }

    public void deleteIngredients(String applicationId) {
        delete(deleteByApplication, applicationId);
    }
}
