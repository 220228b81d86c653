/*
 * Reads and writes menu category rows of the menu_categories_entity table, using the query helpers
 * inherited from CacheDao on the database passed in at construction. Every query maps its rows
 * with read, which turns the JSON text columns back into objects with the same two converters the
 * insertion adapter uses when writing. Lookups are keyed by application id, by category id, or by
 * both. Inserts go through one insertion adapter and deletes through one prepared delete
 * statement, both created in the constructor. Several public methods only forward their arguments
 * unchanged to another method.
 */
package app.data;

import android.database.Cursor;

import com.ixravel.database.AppDatabase_Impl;
import com.ixravel.database.converters.StringListConverter;
import com.ixravel.database.converters.TranslatedEntityConverter;
import com.ixravel.database.entities.MenuCategoryEntity;

import java.util.ArrayList;

import dao.CacheDao;

/**
 * The menu categories of the menu screens (table menu_categories_entity). The converters store the
 * name and the id lists as JSON; the insertion adapter reads them from here.
 */
public class FragmentDigitalCouponsBinding extends CacheDao {

    public final TranslatedEntityConverter translatedConverter = new TranslatedEntityConverter();
    public final StringListConverter stringListConverter = new StringListConverter();
    private final MenuEntityInsertionAdapter insertAdapter;
    private final DeleteQueryStatement deleteByApplication;

    public FragmentDigitalCouponsBinding(AppDatabase_Impl db) {
        super(db);
        // Passing this lets the adapter reach the converter fields, and field initialisers run
        // before the constructor body, so both converters already exist at this point.
        insertAdapter = new MenuEntityInsertionAdapter(this, db, 0);
        deleteByApplication = new DeleteQueryStatement(db, 11);
    }

    /**
     * Maps the cursor's current row by column name, so the column order of SELECT * does not
     * matter, and it is used as the row mapper for every query below.
     */
    private MenuCategoryEntity read(Cursor cursor) {
        MenuCategoryEntity row = new MenuCategoryEntity();
        row.setId(text(cursor, "id"));
        row.setApplicationId(text(cursor, "application_id"));
        row.setName(translatedConverter.toTranslated(text(cursor, "name")));
        row.setImage(text(cursor, "image_uri"));
        row.setDisplayOrder(integer(cursor, "display_order"));
        row.setEnabled(integer(cursor, "enabled"));
        row.setExcludedLocations(stringListConverter.toStringList(text(cursor, "excluded_locations")));
        row.setExcludedApps(stringListConverter.toStringList(text(cursor, "excluded_apps")));
        return row;
    }

    /** True when categories of this application (or menu) id are stored. */
    public boolean hasMenu(String applicationId) {
        return exists("SELECT EXISTS(SELECT 1 FROM menu_categories_entity WHERE application_id = ?)", applicationId);
    }

    public boolean hasCategories(String applicationId) {
        return hasMenu(applicationId);
    }

    /** The categories of this application (or menu) id. */
    public ArrayList<MenuCategoryEntity> getByMenu(String applicationId) {
        return list("SELECT * FROM menu_categories_entity WHERE application_id = ?", new Object[]{applicationId}, this::read);
    }

    public ArrayList<MenuCategoryEntity> getCategories(String applicationId) {
        return getByMenu(applicationId);
    }

    /** The categories with this id, under any application. */
    public ArrayList<MenuCategoryEntity> findByCategoryId(String id) {
        // The id alone can match rows under several applications, so this returns a list rather
        // than one row.
        return list("SELECT * FROM menu_categories_entity WHERE id = ?", new Object[]{id}, this::read);
    }

    /** The category with this id, or null. */
    public MenuCategoryEntity getById(String applicationId, String id) {
        // Both ids are bound in order, and LIMIT 1 stops the query at the first match.
        return first("SELECT * FROM menu_categories_entity WHERE application_id = ? AND id = ? LIMIT 1",
                new Object[]{applicationId, id}, this::read);
    }

    public MenuCategoryEntity getCategory(String applicationId, String id) {
        return getById(applicationId, id);
    }

    public MenuCategoryEntity findMenuCategory(String applicationId, String id) {
        return getById(applicationId, id);
    }

    public void insert(MenuCategoryEntity... rows) {
        // All rows go through the one adapter in a single insertAll call, and calling with no
        // arguments passes an empty array.
        insertAll(insertAdapter, rows);
    }

    public void insertMenuCategory(MenuCategoryEntity... rows) {
        insert(rows);
    }

    public void deleteByMenu(String applicationId) {
        // Runs the prepared delete with applicationId as its argument, which removes every
        // category stored under that application id.
        delete(deleteByApplication, applicationId);
    }

    public void deleteMenuCategories(String applicationId) {
        deleteByMenu(applicationId);
    }
}
