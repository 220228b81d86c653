package com.ixravel.database;

import app.adapters.ModifierGroupListener;

import com.ixravel.base.BaseApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.AddressView;
import dao.CampaignPromoType;
import dao.CampaignToAddType;
import app.data.CategoryBinding;
import app.data.AppFonts;
import app.data.MultiPurposeHandler;
import app.data.FacebookLoginCallback;
import app.data.FragmentDigitalCouponsBinding;
import dao.FavoriteMenuItemType;
import app.data.ViewModelLazy;
import app.data.ConstraintBinding;
import dao.ModifierDao;
import dao.LogLevel2;

import openhelper.OpenHelper;

import openhelperimpl.DefaultOpenHelper;

import dbconfig.ModifierSectionBinding;

import app.menu3.DispatchWrapper;

/**
 * The database implementation: each accessor creates its helper lazily and keeps it on this
 * instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These fields are volatile so the unlocked first check in each accessor sees a fully
     * published instance.
     */
    public volatile AppFonts appFonts;
    public volatile CampaignPromoType campaignPromoType;
    public volatile CampaignToAddType campaignToAddType;
    public volatile CategoryBinding categoryBinding;
    public volatile ConstraintBinding constraintBinding;
    public volatile FacebookLoginCallback facebookLoginCallback;
    public volatile FavoriteMenuItemType favoriteMenuItemType;
    public volatile FragmentDigitalCouponsBinding fragmentDigitalCouponsBinding;
    public volatile MultiPurposeHandler multiPurposeHandler;
    public volatile ViewModelLazy viewModelLazy;

    @Override
    public final tracker.TableTracker createTableTracker() {
        // Both maps are empty, and these are the table names the tracker watches for changes.
        return new tracker.TableTracker(this, new HashMap(0), new HashMap(0), "menu_categories", "menu_items", "modifier_groups", "modifier_items", "ingredients", "allergens", "stores", "facilities", "menu_categories_entity", "menu_items_entity");
    }

    @Override
    public final OpenHelper createOpenHelper(ModifierSectionBinding modifierSectionBinding) {
        // The open helper is built from the configuration's context and name; the callback wraps
        // this database.
        return new DefaultOpenHelper((BaseApplication) modifierSectionBinding.context, (String) modifierSectionBinding.name, new ModifierGroupListener(modifierSectionBinding, new DispatchWrapper(this, 9)));
    }

    @Override
    public final List getMigrations(LinkedHashMap linkedHashMap) {
        // No migrations are registered, so the migration list is always empty.
        return Arrays.asList(new migrations.SchemaMigration[0]);
    }

    @Override
    public final Set getMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredConverters() {
        HashMap hashMap = new HashMap();
        List emptyList = Collections.EMPTY_LIST;
        hashMap.put(ViewModelLazy.class, emptyList);
        hashMap.put(ConstraintBinding.class, emptyList);
        hashMap.put(MultiPurposeHandler.class, emptyList);
        hashMap.put(CategoryBinding.class, emptyList);
        hashMap.put(FacebookLoginCallback.class, emptyList);
        hashMap.put(FavoriteMenuItemType.class, emptyList);
        hashMap.put(CampaignToAddType.class, emptyList);
        hashMap.put(AppFonts.class, emptyList);
        hashMap.put(CampaignPromoType.class, emptyList);
        hashMap.put(FragmentDigitalCouponsBinding.class, emptyList);
        return hashMap;
    }

    @Override
    public final ViewModelLazy viewModelLazy() {
        // Double-checked locking: the fast path skips the lock once the field is set, and the
        // second check under the lock stops two threads from both creating an instance.
        ViewModelLazy viewModelLazy;
        if (this.viewModelLazy != null) {
            return this.viewModelLazy;
        }
        synchronized (this) {
            if (this.viewModelLazy == null) {
                this.viewModelLazy = new ViewModelLazy(this);
            }
            viewModelLazy = this.viewModelLazy;
        }
        return viewModelLazy;
    }

    @Override
    public final ConstraintBinding constraintBinding() {
        ConstraintBinding constraintBinding;
        if (this.constraintBinding != null) {
            return this.constraintBinding;
        }
        synchronized (this) {
            if (this.constraintBinding == null) {
                this.constraintBinding = new ConstraintBinding(this);
            }
            constraintBinding = this.constraintBinding;
        }
        return constraintBinding;
    }

    @Override
    public final MultiPurposeHandler multiPurposeHandler() {
        MultiPurposeHandler multiPurposeHandler;
        if (this.multiPurposeHandler != null) {
            return this.multiPurposeHandler;
        }
        synchronized (this) {
            if (this.multiPurposeHandler == null) {
                // The handler is fully populated before it is published to the volatile field, so
                // other threads never see it half filled.
                MultiPurposeHandler multiPurposeHandler2 = new MultiPurposeHandler();
                multiPurposeHandler2.primary = this;
                multiPurposeHandler2.secondary = new LogLevel2(this, 2);
                // These instances are built and then dropped; only secondary and tertiary are
                // kept.
                new AddressView(this, 2);
                new ModifierDao(this, 5);
                multiPurposeHandler2.tertiary = new ModifierDao(this, 6);
                new ModifierDao(this, 7);
                this.multiPurposeHandler = multiPurposeHandler2;
            }
            multiPurposeHandler = this.multiPurposeHandler;
        }
        return multiPurposeHandler;
    }

    @Override
    public final CategoryBinding categoryBinding() {
        CategoryBinding categoryBinding;
        if (this.categoryBinding != null) {
            return this.categoryBinding;
        }
        synchronized (this) {
            if (this.categoryBinding == null) {
                this.categoryBinding = new CategoryBinding(this);
            }
            categoryBinding = this.categoryBinding;
        }
        return categoryBinding;
    }

    @Override
    public final FacebookLoginCallback facebookLoginCallback() {
        FacebookLoginCallback facebookLoginCallback2;
        if (this.facebookLoginCallback != null) {
            return this.facebookLoginCallback;
        }
        synchronized (this) {
            if (this.facebookLoginCallback == null) {
                this.facebookLoginCallback = new FacebookLoginCallback(this);
            }
            facebookLoginCallback2 = this.facebookLoginCallback;
        }
        return facebookLoginCallback2;
    }

    @Override
    public final FavoriteMenuItemType favoriteMenuItemType() {
        FavoriteMenuItemType favoriteMenuItemType2;
        if (this.favoriteMenuItemType != null) {
            return this.favoriteMenuItemType;
        }
        synchronized (this) {
            if (this.favoriteMenuItemType == null) {
                this.favoriteMenuItemType = new FavoriteMenuItemType(this);
            }
            favoriteMenuItemType2 = this.favoriteMenuItemType;
        }
        return favoriteMenuItemType2;
    }

    @Override
    public final CampaignToAddType campaignToAddType() {
        CampaignToAddType campaignToAddType;
        if (this.campaignToAddType != null) {
            return this.campaignToAddType;
        }
        synchronized (this) {
            if (this.campaignToAddType == null) {
                this.campaignToAddType = new CampaignToAddType(this);
            }
            campaignToAddType = this.campaignToAddType;
        }
        return campaignToAddType;
    }

    @Override
    public final AppFonts appFonts() {
        AppFonts appFonts;
        if (this.appFonts != null) {
            return this.appFonts;
        }
        synchronized (this) {
            if (this.appFonts == null) {
                this.appFonts = new AppFonts(this);
            }
            appFonts = this.appFonts;
        }
        return appFonts;
    }

    @Override
    public final CampaignPromoType campaignPromoType() {
        CampaignPromoType campaignPromoType2;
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
    public final FragmentDigitalCouponsBinding fragmentDigitalCouponsBinding() {
        FragmentDigitalCouponsBinding fragmentDigitalCouponsBinding2;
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
