/*
 * Room-style database implementation that hands out ten accessor objects for menu, modifier,
 * ingredient, allergen, store and facility data, each built on first request and then reused.
 * Every accessor follows the same double-checked pattern. A volatile field is read without a lock,
 * and only when it is null does the method lock on the database, re-check, and construct the
 * object with this database. The invalidation tracker lists the ten tables whose writes notify
 * observers, and the open helper ties the SQLite connection to the schema and identity hash. No
 * auto-migrations or type converters are declared.
 */
package com.ixravel.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Fields are volatile so that an accessor fully constructed under the lock is visible to other
     * threads reading it on the unlocked fast path; each stays null until its accessor method
     * first runs.
     */
    public volatile AllergenDao appFonts;
    public volatile CampaignPromoType campaignPromoType;
    public volatile FacilityDao campaignToAddType;
    public volatile MenuCategoryDbDao categoryBinding;
    public volatile MenuItemDbDao constraintBinding;
    public volatile ModifierGroupDao facebookLoginCallback;
    public volatile ModifierItemDao favoriteMenuItemType;
    public volatile FragmentDigitalCouponsBinding fragmentDigitalCouponsBinding;
    public volatile IngredientDao multiPurposeHandler;
    public volatile StoreDao viewModelLazy;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; only the ten table names that
        // follow are tracked, so a table missing from this list is not watched for invalidation.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "menu_categories", "menu_items", "modifier_groups", "modifier_items", "ingredients", "allergens", "stores", "facilities", "menu_categories_entity", "menu_items_entity");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration modifierSectionBinding) {
        // RoomOpenHelper is installed as the open callback, so on open it creates or checks the
        // schema through AppDatabase.Schema and compares the stored identity hash with
        // IDENTITY_HASH, which is passed as both the current and the legacy hash.
        return modifierSectionBinding.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(modifierSectionBinding.context).name(modifierSectionBinding.name).callback(new RoomOpenHelper(modifierSectionBinding, new AppDatabase.Schema(this), IDENTITY_HASH, IDENTITY_HASH)).build());
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> linkedHashMap) {
        // Always empty: this class provides no automatic migrations.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migration needs a spec class.
        return new HashSet<>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // One shared immutable empty list is the value for every entry, meaning none of the ten
        // accessor classes requires a type converter.
        List<Class<?>> emptyList = Collections.emptyList();
        hashMap.put(StoreDao.class, emptyList);
        hashMap.put(MenuItemDbDao.class, emptyList);
        hashMap.put(IngredientDao.class, emptyList);
        hashMap.put(MenuCategoryDbDao.class, emptyList);
        hashMap.put(ModifierGroupDao.class, emptyList);
        hashMap.put(ModifierItemDao.class, emptyList);
        hashMap.put(FacilityDao.class, emptyList);
        hashMap.put(AllergenDao.class, emptyList);
        hashMap.put(CampaignPromoType.class, emptyList);
        hashMap.put(FragmentDigitalCouponsBinding.class, emptyList);
        return hashMap;
    }

    @Override
    public final StoreDao storeDao() {
        StoreDao viewModelLazy;
        // Fast path: once the field is set, callers get it back without taking the lock.
        if (this.viewModelLazy != null) {
            return this.viewModelLazy;
        }
        // Locking on the database instance serialises first-time creation across all ten
        // accessors, and the re-check inside stops two threads that both saw null from building
        // two StoreDao objects.
        synchronized (this) {
            if (this.viewModelLazy == null) {
                this.viewModelLazy = new StoreDao(this);
            }
            // The field is copied into the local under the lock, so the object returned is the one
            // seen there.
            viewModelLazy = this.viewModelLazy;
        }
        return viewModelLazy;
    }

    @Override
    public final MenuItemDbDao menuItemDao() {
        MenuItemDbDao constraintBinding;
        // Same pattern as storeDao: an unlocked check, then a locked re-check and a single
        // construction of MenuItemDbDao.
        if (this.constraintBinding != null) {
            return this.constraintBinding;
        }
        synchronized (this) {
            if (this.constraintBinding == null) {
                this.constraintBinding = new MenuItemDbDao(this);
            }
            constraintBinding = this.constraintBinding;
        }
        return constraintBinding;
    }

    @Override
    public final IngredientDao ingredientDao() {
        IngredientDao multiPurposeHandler;
        if (this.multiPurposeHandler != null) {
            return this.multiPurposeHandler;
        }
        synchronized (this) {
            if (this.multiPurposeHandler == null) {
                // The DAO builds its insertion adapter and delete statement itself.
                this.multiPurposeHandler = new IngredientDao(this);
            }
            multiPurposeHandler = this.multiPurposeHandler;
        }
        return multiPurposeHandler;
    }

    @Override
    public final MenuCategoryDbDao menuDao() {
        MenuCategoryDbDao categoryBinding;
        if (this.categoryBinding != null) {
            return this.categoryBinding;
        }
        synchronized (this) {
            if (this.categoryBinding == null) {
                this.categoryBinding = new MenuCategoryDbDao(this);
            }
            categoryBinding = this.categoryBinding;
        }
        return categoryBinding;
    }

    @Override
    public final ModifierGroupDao modifierGroupDao() {
        ModifierGroupDao facebookLoginCallback2;
        if (this.facebookLoginCallback != null) {
            return this.facebookLoginCallback;
        }
        synchronized (this) {
            if (this.facebookLoginCallback == null) {
                this.facebookLoginCallback = new ModifierGroupDao(this);
            }
            facebookLoginCallback2 = this.facebookLoginCallback;
        }
        return facebookLoginCallback2;
    }

    @Override
    public final ModifierItemDao modifierItemDao() {
        ModifierItemDao favoriteMenuItemType2;
        if (this.favoriteMenuItemType != null) {
            return this.favoriteMenuItemType;
        }
        synchronized (this) {
            if (this.favoriteMenuItemType == null) {
                this.favoriteMenuItemType = new ModifierItemDao(this);
            }
            favoriteMenuItemType2 = this.favoriteMenuItemType;
        }
        return favoriteMenuItemType2;
    }

    @Override
    public final FacilityDao facilityDao() {
        FacilityDao campaignToAddType;
        if (this.campaignToAddType != null) {
            return this.campaignToAddType;
        }
        synchronized (this) {
            if (this.campaignToAddType == null) {
                this.campaignToAddType = new FacilityDao(this);
            }
            campaignToAddType = this.campaignToAddType;
        }
        return campaignToAddType;
    }

    @Override
    public final AllergenDao allergenDao() {
        AllergenDao appFonts;
        if (this.appFonts != null) {
            return this.appFonts;
        }
        synchronized (this) {
            if (this.appFonts == null) {
                this.appFonts = new AllergenDao(this);
            }
            appFonts = this.appFonts;
        }
        return appFonts;
    }

    @Override
    public final CampaignPromoType menuItemEntityDao() {
        CampaignPromoType campaignPromoType2;
        // menuItemEntityDao hands out a CampaignPromoType instance created the same lazy way, not
        // a MenuItemDbDao.
        if (this.campaignPromoType != null) {
            return this.campaignPromoType;
        }
        synchronized (this) {
            if (this.campaignPromoType == null) {
                this.campaignPromoType = new CampaignPromoType(this);
            }
            campaignPromoType2 = this.campaignPromoType;
        }
        return campaignPromoType2;
    }

    @Override
    public final FragmentDigitalCouponsBinding menuCategoryDao() {
        FragmentDigitalCouponsBinding fragmentDigitalCouponsBinding2;
        // The accessor named menuCategoryDao returns a FragmentDigitalCouponsBinding built with
        // this database, while menuDao returns the MenuCategoryDbDao; pick by return type, not by
        // method name.
        if (this.fragmentDigitalCouponsBinding != null) {
            return this.fragmentDigitalCouponsBinding;
        }
        synchronized (this) {
            if (this.fragmentDigitalCouponsBinding == null) {
                this.fragmentDigitalCouponsBinding = new FragmentDigitalCouponsBinding(this);
            }
            fragmentDigitalCouponsBinding2 = this.fragmentDigitalCouponsBinding;
        }
        return fragmentDigitalCouponsBinding2;
    }
}
