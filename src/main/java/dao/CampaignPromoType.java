/*
 * Maps menu_items_entity rows into MenuItemEntity. Three converters turn JSON columns back into
 * objects, and integer flags become booleans or nullable integers. Queries are bounded by
 * application id, then by category or item id; single-item lookups return null when nothing
 * matches. Inserts go through a MenuEntityInsertionAdapter built with this DAO, so it can use the
 * same converter instances on write. Deletes remove every row of one application id through one
 * shared statement.
 */
package dao;

import android.database.Cursor;

import app.data.DeleteQueryStatement;
import app.data.MenuEntityInsertionAdapter;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.AppDatabase_Impl;
import com.ixravel.database.converters.LocationPriceListConverter;
import com.ixravel.database.converters.StringListConverter;
import com.ixravel.database.converters.TranslatedEntityConverter;
import com.ixravel.database.entities.MenuItemEntity;

import java.util.ArrayList;

/**
 * The menu items of the menu screens (table menu_items_entity). The converters store texts,
 * price lists and id lists as JSON; the insertion adapter reads them from here.
 */
public class CampaignPromoType extends CacheDao {

    public final TranslatedEntityConverter translatedConverter = new TranslatedEntityConverter();
    public final LocationPriceListConverter locationPriceConverter = new LocationPriceListConverter();
    public final StringListConverter stringListConverter = new StringListConverter();
    private final MenuEntityInsertionAdapter insertAdapter;
    private final DeleteQueryStatement deleteByApplication;

    public CampaignPromoType(AppDatabase_Impl db) {
        super(db);
        // Passes this so the adapter can reach the converter fields. Those fields are already set
        // here, because field initializers run before the rest of the constructor body.
        insertAdapter = new MenuEntityInsertionAdapter(this, db, 1);
        deleteByApplication = new DeleteQueryStatement(db, 15);
    }

    /**
     * An instance method, unlike the other DAOs' static readers, because it uses the converter
     * fields.
     */
    private MenuItemEntity read(Cursor cursor) {
        MenuItemEntity row = new MenuItemEntity();
        row.setId(text(cursor, "id"));
        row.setApplicationId(text(cursor, "application_id"));
        row.setMenuCategoryId(text(cursor, "menu_category_id"));
        // name and description hold JSON text that the converter turns into translated values.
        row.setName(translatedConverter.toTranslated(text(cursor, "name")));
        row.setDescription(translatedConverter.toTranslated(text(cursor, "description")));
        row.setImage(text(cursor, "image_uri"));
        int price = cursor.getColumnIndexOrThrow("price");
        // price stays null when the column is NULL, rather than becoming 0.0.
        row.setPrice(cursor.isNull(price) ? null : cursor.getDouble(price));
        row.setPrices(locationPriceConverter.toLocationPriceList(text(cursor, "prices")));
        row.setDisplayOrder(integer(cursor, "display_order"));
        // Stored as integers: any nonzero value reads as true, 0 as false.
        row.setMustBeCustomized(cursor.getInt(cursor.getColumnIndexOrThrow("must_be_customized")) != 0);
        row.setCombo(cursor.getInt(cursor.getColumnIndexOrThrow("is_combo")) != 0);
        // These three stay nullable Integers rather than booleans, so a NULL column remains
        // distinct from 0.
        row.setEnabled(integer(cursor, "enabled"));
        row.setDisableForPickup(integer(cursor, "disable_for_pickup"));
        row.setDisableForDelivery(integer(cursor, "disable_for_delivery"));
        // Each list column holds JSON text that is parsed into a list of strings.
        row.setExcludedLocations(stringListConverter.toStringList(text(cursor, "excluded_locations")));
        row.setOutOfStockLocations(stringListConverter.toStringList(text(cursor, "out_of_stock_locations")));
        row.setExcludedApps(stringListConverter.toStringList(text(cursor, "excluded_apps")));
        // calories is kept as text, while calorie_count is a nullable integer.
        row.setCalories(text(cursor, "calories"));
        row.setCalorieCount(integer(cursor, "calorie_count"));
        return row;
    }

    /** The items of a category. */
    public ArrayList<MenuItemEntity> getByCategory(String applicationId, String menuCategoryId) {
        // There is no ORDER BY, so the query does not fix the row order; display_order is read but
        // not used to sort here.
        return list("SELECT * FROM menu_items_entity WHERE application_id = ? AND menu_category_id = ?",
                new Object[]{applicationId, menuCategoryId}, this::read);
    }

    /** The item with this id, or null. */
    public MenuItemEntity getById(String applicationId, String id) {
        // LIMIT 1 with first() gives the single match or null.
        return first("SELECT * FROM menu_items_entity WHERE application_id = ? AND id = ? LIMIT 1",
                new Object[]{applicationId, id}, this::read);
    }

    public MenuItemEntity findById(String applicationId, String id) {
        return getById(applicationId, id);
    }

    public MenuItemEntity getByMenuItemId(String applicationId, String id) {
        return getById(applicationId, id);
    }

    /**
     * All rows go through the adapter in one transaction.
     */
    public void insert(MenuItemEntity... rows) {
        insertAll(insertAdapter, rows);
    }

    public void insertMenuItemEntity(MenuItemEntity... rows) {
        insert(rows);
    }

    /**
     * Removes every item of the application, whatever its category.
     */
    public void deleteByMenu(String applicationId) {
        delete(deleteByApplication, applicationId);
    }

    public void deleteMenuItemEntities(String applicationId) {
        deleteByMenu(applicationId);
    }
}
