/*
 * Offers no row reads, only an existence check, a transactional insert and a delete by application
 * id. The two extra delete names forward to deleteByMenu.
 */
package dao;

import app.data.DeleteQueryStatement;
import app.data.EntityInsertAdapter;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.MenuCategoryDb;

/**
 * The cached categories with their JSON (table menu_categories): whether a menu is stored, and
 * clearing it.
 */
public class MenuCategoryDbDao extends CacheDao {

    private final EntityInsertAdapter insertAdapter;
    private final DeleteQueryStatement deleteByApplication;

    public MenuCategoryDbDao(AppDatabase db) {
        super(db);
        insertAdapter = new EntityInsertAdapter(db, 3);
        deleteByApplication = new DeleteQueryStatement(db, 9);
    }

    /** True when categories of this application (or menu) id are stored. */
    public boolean hasMenu(String applicationId) {
        // EXISTS yields 1 or 0, which exists() turns into true or false; it stops at the first
        // match instead of counting rows.
        return exists("SELECT EXISTS(SELECT 1 FROM menu_categories WHERE application_id = ?)", applicationId);
    }

    public void insert(MenuCategoryDb... rows) {
        insertAll(insertAdapter, rows);
    }

    public void deleteByMenu(String applicationId) {
        delete(deleteByApplication, applicationId);
    }

    public void deleteByStore(String applicationId) {
        // Same rows and statement as deleteByMenu.
        deleteByMenu(applicationId);
    }

    public void deleteMenus(String applicationId) {
        deleteByMenu(applicationId);
    }
}
