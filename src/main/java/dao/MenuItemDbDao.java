/*
 * Reads go by application and id through getById and its three aliases, or by name pattern through
 * the two searches. Inserts run in one transaction, and deletes clear one application id.
 * getItemsByCategory does not read this table: it asks the database's menuItemEntityDao for
 * menu_items_entity rows, so it returns a different entity type.
 */
package dao;

import android.database.Cursor;

import app.data.DeleteQueryStatement;
import app.data.EntityInsertAdapter;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.database.entities.MenuItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached menu items with their JSON (table menu_items), found by id or searched by name.
 */
public class MenuItemDbDao extends CacheDao {

    /**
     * A typed copy of the database, because the inherited db field is a RoomDatabase without
     * menuItemEntityDao().
     */
    private final AppDatabase database;
    private final EntityInsertAdapter insertAdapter;
    private final DeleteQueryStatement deleteByApplication;

    public MenuItemDbDao(AppDatabase db) {
        super(db);
        database = db;
        insertAdapter = new EntityInsertAdapter(db, 4);
        deleteByApplication = new DeleteQueryStatement(db, 13);
    }

    private static MenuItemDb read(Cursor cursor) {
        MenuItemDb row = new MenuItemDb();
        row.id = text(cursor, "id");
        row.applicationId = text(cursor, "application_id");
        row.name = text(cursor, "name");
        row.menuCategoryId = text(cursor, "menu_category_id");
        row.data = text(cursor, "data");
        // created is read as a primitive long.
        row.created = cursor.getLong(cursor.getColumnIndexOrThrow("created"));
        // ar_name is the column that searchAlternate matches.
        row.arabicName = text(cursor, "ar_name");
        return row;
    }

    /** The item of the application with this id, or null. */
    public MenuItemDb getById(String applicationId, String id) {
        // LIMIT 1 with first() gives the match or null.
        return first("SELECT * FROM menu_items WHERE application_id = ? AND id = ? LIMIT 1",
                new Object[]{applicationId, id}, MenuItemDbDao::read);
    }

    public MenuItemDb getMenuItem(String applicationId, String id) {
        return getById(applicationId, id);
    }

    public MenuItemDb findMenuItem(String applicationId, String id) {
        return getById(applicationId, id);
    }

    public MenuItemDb findByStoreAndId(String applicationId, String id) {
        return getById(applicationId, id);
    }

    /** Items whose name in the saved language matches the LIKE pattern. */
    public List<MenuItemDb> searchDefault(String pattern) {
        // The pattern is bound as given, so wildcards come from the caller: "%cake%" matches any
        // name containing cake. There is no application_id condition, so rows of every application
        // can match.
        return list("SELECT * FROM menu_items WHERE name LIKE ?", new Object[]{pattern}, MenuItemDbDao::read);
    }

    /** Items whose Arabic name matches the LIKE pattern. */
    public List<MenuItemDb> searchAlternate(String pattern) {
        // Works like searchDefault, but on the ar_name column.
        return list("SELECT * FROM menu_items WHERE ar_name LIKE ?", new Object[]{pattern}, MenuItemDbDao::read);
    }

    /** The menu rows (table menu_items_entity) of a category. */
    public ArrayList<MenuItemEntity> getItemsByCategory(String applicationId, String menuCategoryId) {
        // The result comes from the other DAO; this table is not queried.
        return database.menuItemEntityDao().getByCategory(applicationId, menuCategoryId);
    }

    public void insert(MenuItemDb... rows) {
        insertAll(insertAdapter, rows);
    }

    public void insertMenuItems(MenuItemDb... rows) {
        insert(rows);
    }

    public void deleteByMenu(String applicationId) {
        // Clears all items of the application through the shared statement; deleteByStore and
        // deleteMenuItems forward here.
        delete(deleteByApplication, applicationId);
    }

    public void deleteByStore(String applicationId) {
        deleteByMenu(applicationId);
    }

    public void deleteMenuItems(String applicationId) {
        deleteByMenu(applicationId);
    }
}
