/*
 * Gives Room a hand-written open delegate and table list for the menu and store cache. Schema
 * creates every table with IF NOT EXISTS and records the identity hash, onOpen passes the
 * connection to the RoomDatabase, and onValidateSchema accepts whatever tables the file has.
 * clearAllTables and dropTables walk the same TABLES array, the first emptying the tables and the
 * second removing them. Each concrete accessor is an alias that calls one abstract DAO accessor.
 */
package com.ixravel.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.FragmentDigitalCouponsBinding;

import dao.AllergenDao;
import dao.CampaignPromoType;
import dao.FacilityDao;
import dao.IngredientDao;
import dao.MenuCategoryDbDao;
import dao.MenuItemDbDao;
import dao.ModifierGroupDao;
import dao.ModifierItemDao;
import dao.StoreDao;

/**
 * The app's Room database: the menu cache (categories, items, modifier groups, modifiers,
 * ingredients, allergens) and the stores and facilities. BaseApplication builds it at start
 * (AppDatabase_Impl is Room's implementation) and keeps it in instance. Callers name some DAOs in
 * several ways; those accessors hand out the DAO of the table that holds the rows.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Schema passes this to its RoomOpenHelper.Delegate super constructor, so the delegate reports
     * version 8.
     */
    public static final int VERSION = 8;

    /**
     * createAllTables writes this into room_master_table, and RoomOpenHelper compares the stored
     * hash with the delegate's when it opens the file.
     */
    static final String IDENTITY_HASH = "3e4f9c58e72c2cd166187d626583d086";

    /**
     * clearAllTables and dropTables both use this list, so a table added to createTables must be
     * named here too, or it keeps its rows and survives both; there are ten names, one for each
     * CREATE.
     */
    static final String[] TABLES = {"menu_categories", "menu_items", "modifier_groups", "modifier_items",
            "ingredients", "allergens", "stores", "facilities", "menu_categories_entity", "menu_items_entity"};

    /**
     * getInstance only returns this field, so it gives null until something assigns it.
     */
    public static AppDatabase instance;

    public static AppDatabase getInstance() {
        return instance;
    }

    public abstract AllergenDao allergenDao();

    public abstract CampaignPromoType menuItemEntityDao();

    public abstract FacilityDao facilityDao();

    public abstract MenuCategoryDbDao menuDao();

    public abstract MenuItemDbDao menuItemDao();

    public abstract ModifierGroupDao modifierGroupDao();

    public abstract ModifierItemDao modifierItemDao();

    public abstract IngredientDao ingredientDao();

    public abstract FragmentDigitalCouponsBinding menuCategoryDao();

    public abstract StoreDao storeDao();

    /**
     * This accessor and the ones after it add no DAO of their own: each returns what one abstract
     * accessor gives, so all the names for a table reach the same implementation.
     */
    public MenuItemDbDao menuItemDbDao() {
        return menuItemDao();
    }

    public MenuItemDbDao getMenuItemDao() {
        return menuItemDao();
    }

    public MenuItemDbDao itemDao() {
        return menuItemDao();
    }

    /**
     * This returns the DAO of menuItemEntityDao, not that of menuCategoryDao.
     */
    public CampaignPromoType menuCategoryItemDao() {
        return menuItemEntityDao();
    }

    public MenuCategoryDbDao categoryDao() {
        return menuDao();
    }

    /**
     * This returns menuDao(), the same DAO categoryDao hands out; comboDao and offerDao likewise
     * return the allergen and store DAOs.
     */
    public MenuCategoryDbDao sizeDao() {
        return menuDao();
    }

    public AllergenDao getAllergenDao() {
        return allergenDao();
    }

    public AllergenDao comboDao() {
        return allergenDao();
    }

    public IngredientDao getIngredientDao() {
        return ingredientDao();
    }

    public ModifierGroupDao getModifierGroupDao() {
        return modifierGroupDao();
    }

    public ModifierItemDao getModifierItemDao() {
        return modifierItemDao();
    }

    public ModifierItemDao modifierDao() {
        return modifierItemDao();
    }

    public StoreDao offerDao() {
        return storeDao();
    }

    /**
     * The menu screens read and clear the cache on the main thread (MenuPresenter.loadMenu from
     * onViewCreated), and the builder in BaseApplication sets no allowMainThreadQueries, so the
     * database allows those calls itself.
     */
    @Override
    public void assertNotMainThread() {
    }

    /**
     * It deletes rows but keeps the tables and room_master_table, all in one transaction: if any
     * DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls every table
     * back.
     */
    @Override
    public void clearAllTables() {
        // assertNotMainThread is overridden above to do nothing, so this runs on whatever thread
        // calls it.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The schema of version 8 and its setup when Room creates or opens the file.
     */
    public static final class Schema extends RoomOpenHelper.Delegate {

        private final AppDatabase database;

        Schema(AppDatabase database) {
            super(VERSION);
            this.database = database;
        }

        /** Creates the tables of version 8 where they are missing. */
        public static void createTables(SupportSQLiteDatabase db) {
            // IF NOT EXISTS lets this run on a file that already has some of the tables; an
            // existing table keeps its rows and its columns, even if its layout differs from the
            // one here.
            db.execSQL("CREATE TABLE IF NOT EXISTS `menu_categories` (`id` TEXT NOT NULL, `application_id` TEXT, `data` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `menu_items` (`id` TEXT NOT NULL, `application_id` TEXT, `name` TEXT, `menu_category_id` TEXT, `data` TEXT, `created` INTEGER NOT NULL, `ar_name` TEXT, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `modifier_groups` (`item_group_id` TEXT NOT NULL, `application_id` TEXT, `id` TEXT, `menu_item_id` TEXT, `type` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`item_group_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `modifier_items` (`item_group_modifier_id` TEXT NOT NULL, `application_id` TEXT, `id` TEXT, `menu_item_id` TEXT, `modifier_group_id` TEXT, `data` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`item_group_modifier_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `ingredients` (`item_ingredient_id` TEXT NOT NULL, `application_id` TEXT, `id` TEXT, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`item_ingredient_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `allergens` (`item_allergen_id` TEXT NOT NULL, `application_id` TEXT, `id` TEXT, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`item_allergen_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `stores` (`id` TEXT NOT NULL, `application_id` TEXT, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `facilities` (`id` TEXT NOT NULL, `application_id` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
            // application_id is NOT NULL only in this table and menu_items_entity; in the other
            // tables it may be null.
            db.execSQL("CREATE TABLE IF NOT EXISTS `menu_categories_entity` (`id` TEXT NOT NULL, `application_id` TEXT NOT NULL, `name` TEXT, `image_uri` TEXT, `display_order` INTEGER, `enabled` INTEGER, `excluded_locations` TEXT, `excluded_apps` TEXT, PRIMARY KEY(`id`))");
            // Of this table's flags, only must_be_customized and is_combo are NOT NULL; enabled
            // and the disable_for_ columns may hold null.
            db.execSQL("CREATE TABLE IF NOT EXISTS `menu_items_entity` (`id` TEXT NOT NULL, `application_id` TEXT NOT NULL, `menu_category_id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `image_uri` TEXT, `price` REAL, `prices` TEXT, `display_order` INTEGER, `must_be_customized` INTEGER NOT NULL, `is_combo` INTEGER NOT NULL, `enabled` INTEGER, `disable_for_pickup` INTEGER, `disable_for_delivery` INTEGER, `excluded_locations` TEXT, `out_of_stock_locations` TEXT, `excluded_apps` TEXT, `calories` TEXT, `calorie_count` INTEGER, PRIMARY KEY(`id`))");
        }

        /** Drops every table, for a migration that starts the cache over. */
        public static void dropTables(SupportSQLiteDatabase db) {
            // IF EXISTS lets this run on a file that lacks some tables, and room_master_table is
            // not in TABLES, so it stays.
            for (String table : TABLES) {
                db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }
        }

        @Override
        public void createAllTables(@NonNull SupportSQLiteDatabase db) {
            // The app tables come first, then the master table; INSERT OR REPLACE on id 42 keeps a
            // single row there, which is overwritten if this runs again.
            createTables(db);
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
        }

        @Override
        public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
            dropTables(db);
        }

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            // The connection is stored first, and then the invalidation tracker is set up on that
            // same connection.
            database.mDatabase = db;
            database.internalInitInvalidationTracker(db);
        }

        @NonNull
        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
            // This always returns valid with no message and checks no table or column, so a file
            // whose tables differ from createTables still opens, and any difference shows only
            // when a query touches it.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
