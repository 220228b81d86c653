/*
 * Serves several unrelated roles through six untyped Object fields, whose meaning depends on which
 * constructor built the store: reading and writing the menu_items_entity table, holding six views,
 * tables of AppCompat drawable ids with tint lookups, and builders for TransportEvent and
 * DeviceState. In the database role the constructor wires a database, three converters, an
 * insertion adapter and a delete statement. Each query or write then asserts it is not inside a
 * suspending transaction and closes its cursor or transaction in a finally block. In the builder
 * roles the int constructor leaves every field null, callers fill them, and the build methods cast
 * them back and throw if a required one is still null. Each instance method casts the fields to
 * the types of its own role, so it only fits a store built for that role; the static helpers use
 * no fields.
 */
package app.data;

import util.ProgressHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.AppDatabase_Impl;
import com.ixravel.database.converters.LocationPriceListConverter;
import com.ixravel.database.converters.StringListConverter;
import com.ixravel.database.converters.TranslatedEntityConverter;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.database.entities.TranslatedEntity;
import com.ixravel.solosdk.api.models.objects.LocationPrice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sql.SqlQuery;
import widget.ColorResolver;
import widget.CouponMenuItemType;
import widget.DrawableManager;
import sqlite.SupportStatement;
import transport.EncodedPayload;
import transport.TransportEvent;
import device.DeviceState;

/**
 * The six fields are shared by several roles, depending on the constructor used:
 * menu item database access, a view holder, tint resource tables and property builders.
 */
public final class MenuItemStore {
    /**
     * Holds the AppDatabase_Impl in the database role, the first view in the holder role, and the
     * first drawable-id table in the tint role. In the transport builder it is the transport name;
     * in the device builder it is the Double passed first to DeviceState.
     */
    public Object database;
    /**
     * Holds the insertion adapter used by insertAll, or the ViewGroup, or the id table that
     * getTintList maps to colorControlNormal, or an Integer in both builders (required only for
     * DeviceState).
     */
    public Object dao;
    /**
     * Holds the TranslatedEntityConverter for name and description columns, or a TextView, or a
     * drawable table, or the EncodedPayload of a transport event, or the Boolean proximity flag of
     * a device state.
     */
    public Object translatedConverter;
    /**
     * Holds the converter for the prices column, or a second TextView, or a drawable table, or
     * eventMillis as a Long, or the orientation Integer.
     */
    public Object priceListConverter;
    /**
     * Holds the converter for the three location and app list columns, or a view, or the table
     * that getTintList maps to abc_tint_default, or uptimeMillis, or ramUsed.
     */
    public Object stringListConverter;
    /**
     * Holds the delete statement used by deleteByApplicationId, or a view, or the checkable-button
     * table, or the autoMetadata HashMap, or diskUsed.
     */
    public Object statements;

    /**
     * View-holder role: the six later views fill the six fields in order, so each field must be
     * cast back to the matching view type when read.
     */
    public MenuItemStore(ConstraintLayout constraintLayout, View view, ViewGroup viewGroup, TextView textView, TextView textView2, View view2, View view3) {
        this.database = view;
        this.dao = viewGroup;
        this.translatedConverter = textView;
        this.priceListConverter = textView2;
        this.stringListConverter = view2;
        this.statements = view3;
    }

    /**
     * Database role. The converters are assigned before the insertion adapter is created, and that
     * adapter receives this store along with the database.
     */
    public MenuItemStore(AppDatabase_Impl db) {
        this.translatedConverter = new TranslatedEntityConverter();
        this.priceListConverter = new LocationPriceListConverter();
        this.stringListConverter = new StringListConverter();
        this.database = db;
        this.dao = new MenuEntityInsertionAdapter(this, db, 1);
        new EntityDeleteAdapter(db, 6);
        new DeleteQueryStatement(db, 14);
        // The delete statement kept in statements is the one deleteByApplicationId binds and runs.
        this.statements = new DeleteQueryStatement(db, 15);
    }

    public MenuItemStore() {
        // Tint role: the store becomes a set of drawable-id tables; getTintList checks membership
        // in the dao, stringListConverter and statements tables.
        int[] drawableIds = {R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.database = drawableIds;
        this.dao = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.translatedConverter = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.priceListConverter = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.stringListConverter = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.statements = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Builder role: every field starts null, so putAutoMetadata fails until statements is set to a
     * HashMap, and the build methods report each required field left unset.
     */
    public MenuItemStore(int i) {}

    /**
     * Linear scan that returns true on the first match; an empty array gives false, and a null
     * array throws NullPointerException when the loop starts.
     */
    public static boolean contains(int value, int[] values) {
        for (int item : values) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * The four states are matched first to last, so a disabled button gets the base theme colour
     * even while pressed. Pressed and focused both draw the control highlight composited over
     * baseColor. With baseColor 0, as for borderless buttons, compositing over a fully transparent
     * colour yields just the highlight, and the enabled state stays transparent.
     */
    public static ColorStateList createButtonTint(Context context, int baseColor) {
        int themeColor = ColorResolver.getThemeColor(context, R.attr.colorControlHighlight);
        int[][] states = new int[4][];
        int[] colors = new int[4];
        int baseThemeColor = ColorResolver.getBaseThemeColor(context, R.attr.colorButtonNormal);
        states[0] = ColorResolver.STATE_DISABLED;
        colors[0] = baseThemeColor;
        states[1] = ColorResolver.STATE_PRESSED;
        colors[1] = ColorUtils.compositeColors(themeColor, baseColor);
        states[2] = ColorResolver.STATE_FOCUSED;
        colors[2] = ColorUtils.compositeColors(themeColor, baseColor);
        states[3] = ColorResolver.STATE_ENABLED;
        colors[3] = baseColor;
        return new ColorStateList(states, colors);
    }

    public static LayerDrawable createRatingDrawable(DrawableManager drawableManager, Context context, int sizeResId) {
        BitmapDrawable bitmapDrawable;
        BitmapDrawable bitmapDrawable2;
        // Both stars are forced to a square of this many pixels, so every layer lines up and the
        // tiled layer repeats at exactly one star width.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(sizeResId);
        Drawable drawable = drawableManager.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable drawable2 = drawableManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        // An existing BitmapDrawable of the right size is reused as the background layer. The
        // tiled layer wraps the same bitmap in a new drawable, so setting its tile mode does not
        // change the reused drawable.
        if ((drawable instanceof BitmapDrawable) && drawable.getIntrinsicWidth() == dimensionPixelSize && drawable.getIntrinsicHeight() == dimensionPixelSize) {
            BitmapDrawable bitmapDrawable3 = (BitmapDrawable) drawable;
            bitmapDrawable = new BitmapDrawable(bitmapDrawable3.getBitmap());
            bitmapDrawable2 = bitmapDrawable3;
        } else {
            // Otherwise the star is rendered into a new ARGB_8888 bitmap, and two separate
            // drawables are made from it for the background and tiled layers.
            Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawable.draw(canvas);
            bitmapDrawable = new BitmapDrawable(createBitmap);
            bitmapDrawable2 = new BitmapDrawable(createBitmap);
        }
        // Repeating horizontally lets one star bitmap fill a wide bounds as a row of stars.
        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
        // The half star gets the same size check; when it fails, it is rasterised into its own
        // square bitmap.
        if (!(drawable2 instanceof BitmapDrawable) || drawable2.getIntrinsicWidth() != dimensionPixelSize || drawable2.getIntrinsicHeight() != dimensionPixelSize) {
            Bitmap createBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap2);
            drawable2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawable2.draw(canvas2);
            drawable2 = new BitmapDrawable(createBitmap2);
        }
        // Layer order is full-star background, half star, then the tiled star on top.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable2, drawable2, bitmapDrawable});
        // Each layer index receives a fixed id, so the layer can be looked up with
        // findDrawableByLayerId rather than by position.
        layerDrawable.setId(0, 16908288);
        layerDrawable.setId(1, 16908303);
        layerDrawable.setId(2, 16908301);
        return layerDrawable;
    }

    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        // Mutating first keeps the colour filter on this drawable only, instead of on every
        // drawable that shares its constant state.
        Drawable mutate = drawable.mutate();
        // A null mode falls back to CouponMenuItemType.DEFAULT_MODE, so callers may omit the mode.
        if (mode == null) {
            mode = CouponMenuItemType.DEFAULT_MODE;
        }
        mutate.setColorFilter(CouponMenuItemType.getPorterDuffColorFilter(color, mode));
    }

    public void putAutoMetadata(String str, String str2) {
        // Builder role: autoMetadata must be set to a map before entries can be added, and entries
        // with the same key overwrite earlier ones.
        HashMap hashMap = (HashMap) this.statements;
        if (hashMap == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        hashMap.put(str, str2);
    }

    public TransportEvent buildTransportEvent() {
        // Field roles here: database is the transport name, dao an optional Integer,
        // translatedConverter the payload, priceListConverter eventMillis, stringListConverter
        // uptimeMillis, statements the metadata map. If only the name is missing, str becomes "
        // transportName" and the exception reads "Missing required properties: transportName".
        String str = (String) this.database == null ? " transportName" : "";
        if (((EncodedPayload) this.translatedConverter) == null) {
            str = str.concat(" encodedPayload");
        }
        if (((Long) this.priceListConverter) == null) {
            str = androidx.compose.foundation.text.b_2.r(str, " eventMillis");
        }
        if (((Long) this.stringListConverter) == null) {
            str = androidx.compose.foundation.text.b_2.r(str, " uptimeMillis");
        }
        if (((HashMap) this.statements) == null) {
            str = androidx.compose.foundation.text.b_2.r(str, " autoMetadata");
        }
        // An empty string means every checked property is present. dao is never checked, so it may
        // be passed on as null.
        if (str.isEmpty()) {
            return new TransportEvent((String) this.database, (Integer) this.dao, (EncodedPayload) this.translatedConverter, (Long) this.priceListConverter, (Long) this.stringListConverter, (HashMap) this.statements);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public DeviceState buildDeviceState() {
        // Field roles here: dao is batteryVelocity, translatedConverter proximityOn,
        // priceListConverter orientation, stringListConverter ramUsed, statements diskUsed. If
        // only batteryVelocity is unset, the message ends in " batteryVelocity".
        String str = (Integer) this.dao == null ? " batteryVelocity" : "";
        if (((Boolean) this.translatedConverter) == null) {
            str = str.concat(" proximityOn");
        }
        if (((Integer) this.priceListConverter) == null) {
            str = androidx.compose.foundation.text.b_2.r(str, " orientation");
        }
        if (((Long) this.stringListConverter) == null) {
            str = androidx.compose.foundation.text.b_2.r(str, " ramUsed");
        }
        if (((Long) this.statements) == null) {
            str = androidx.compose.foundation.text.b_2.r(str, " diskUsed");
        }
        if (str.isEmpty()) {
            // database is not checked above, so the leading Double may be null.
            return new DeviceState((Double) this.database, (Integer) this.dao, (Boolean) this.translatedConverter, (Integer) this.priceListConverter, (Long) this.stringListConverter, (Long) this.statements);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public void deleteByApplicationId(String str) {
        AppDatabase db = (AppDatabase_Impl) this.database;
        // Blocking access is rejected while a suspending transaction is active on this thread.
        db.assertNotSuspendingTransaction();
        // The shared delete statement is borrowed here and handed back in the finally block after
        // the transaction ends.
        SupportStatement statement = ((DeleteQueryStatement) this.statements).acquireStatement();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // The update runs in a transaction; if executeUpdate throws, setTransactionSuccessful is
        // skipped, so endTransaction rolls the change back.
        db.beginTransaction();
        try {
            statement.executeUpdate();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            ((DeleteQueryStatement) this.statements).releaseStatement(statement);
        }
    }

    /**
     * Returns every row for the application and category pair as MenuItemEntity objects, in cursor
     * order; when nothing matches the list is empty, not null.
     */
    public ArrayList getMenuItemsByCategory(String applicationId, String menuCategoryId) {
        Double price;
        boolean mustBeCustomized;
        boolean isCombo;
        String excludedLocations;
        String outOfStockLocations;
        String excludedApps;
        Integer calorieCount;
        TranslatedEntityConverter translatedEntityConverter = (TranslatedEntityConverter) this.translatedConverter;
        StringListConverter stringListConverter = (StringListConverter) this.stringListConverter;
        // Two placeholders are bound below. A null argument is bound as SQL NULL rather than
        // skipped, so the placeholder count stays at two.
        SqlQuery sqlQuery = SqlQuery.acquire(2, "SELECT * FROM menu_items_entity WHERE application_id = ? AND menu_category_id = ?");
        if (applicationId == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, applicationId);
        }
        if (menuCategoryId == null) {
            sqlQuery.bindNull(2);
        } else {
            sqlQuery.bindString(2, menuCategoryId);
        }
        AppDatabase db = (AppDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        Cursor query = db.query(sqlQuery);
        try {
            // Column positions are resolved by name once, before the loop, so the row mapping does
            // not depend on the table's column order.
            int columnIndex = ProgressHelper.getColumnIndex(query, "id");
            int columnIndex2 = ProgressHelper.getColumnIndex(query, "application_id");
            int columnIndex3 = ProgressHelper.getColumnIndex(query, "menu_category_id");
            int columnIndex4 = ProgressHelper.getColumnIndex(query, "name");
            int columnIndex5 = ProgressHelper.getColumnIndex(query, "description");
            int columnIndex6 = ProgressHelper.getColumnIndex(query, "image_uri");
            int columnIndex7 = ProgressHelper.getColumnIndex(query, "price");
            int columnIndex8 = ProgressHelper.getColumnIndex(query, "prices");
            int columnIndex9 = ProgressHelper.getColumnIndex(query, "display_order");
            int columnIndex10 = ProgressHelper.getColumnIndex(query, "must_be_customized");
            int columnIndex11 = ProgressHelper.getColumnIndex(query, "is_combo");
            int columnIndex12 = ProgressHelper.getColumnIndex(query, "enabled");
            int columnIndex13 = ProgressHelper.getColumnIndex(query, "disable_for_pickup");
            int columnIndex14 = ProgressHelper.getColumnIndex(query, "disable_for_delivery");
            int columnIndex15 = ProgressHelper.getColumnIndex(query, "excluded_locations");
            int columnIndex16 = ProgressHelper.getColumnIndex(query, "out_of_stock_locations");
            int columnIndex17 = ProgressHelper.getColumnIndex(query, "excluded_apps");
            int columnIndex18 = ProgressHelper.getColumnIndex(query, "calories");
            int columnIndex19 = ProgressHelper.getColumnIndex(query, "calorie_count");
            // The list is presized to the cursor's row count, so adding rows does not grow it.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String id = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String itemApplicationId = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String itemCategoryId = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                // Name and description are stored as strings and turned into TranslatedEntity by
                // the converter; a NULL column reaches the converter as null.
                TranslatedEntity name = translatedEntityConverter.toTranslated(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                TranslatedEntity description = translatedEntityConverter.toTranslated(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                String imageUri = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                // A NULL price stays null rather than becoming 0.0, so a missing price can be told
                // apart from a free item.
                if (query.isNull(columnIndex7)) {
                    price = null;
                } else {
                    price = Double.valueOf(query.getDouble(columnIndex7));
                }
                String prices = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                // The prices column holds a serialised list that the converter turns into
                // LocationPrice objects.
                List<LocationPrice> locationPriceList = ((LocationPriceListConverter) this.priceListConverter).toLocationPriceList(prices);
                Integer displayOrder = query.isNull(columnIndex9) ? null : Integer.valueOf(query.getInt(columnIndex9));
                // The two flags are read without a null check and mapped to primitive booleans, so
                // any nonzero integer means true.
                if (query.getInt(columnIndex10) != 0) {
                    mustBeCustomized = true;
                } else {
                    mustBeCustomized = false;
                }
                if (query.getInt(columnIndex11) != 0) {
                    isCombo = true;
                } else {
                    isCombo = false;
                }
                // These three integer columns stay boxed, so NULL survives as null instead of 0.
                Integer enabled = query.isNull(columnIndex12) ? null : Integer.valueOf(query.getInt(columnIndex12));
                Integer disableForPickup = query.isNull(columnIndex13) ? null : Integer.valueOf(query.getInt(columnIndex13));
                Integer disableForDelivery = query.isNull(columnIndex14) ? null : Integer.valueOf(query.getInt(columnIndex14));
                if (query.isNull(columnIndex15)) {
                    excludedLocations = null;
                } else {
                    excludedLocations = query.getString(columnIndex15);
                }
                // The three list columns go through the same StringListConverter, one call per
                // column.
                List<String> excludedLocationList = stringListConverter.toStringList(excludedLocations);
                if (query.isNull(columnIndex16)) {
                    outOfStockLocations = null;
                } else {
                    outOfStockLocations = query.getString(columnIndex16);
                }
                List<String> outOfStockLocationList = stringListConverter.toStringList(outOfStockLocations);
                if (query.isNull(columnIndex17)) {
                    excludedApps = null;
                } else {
                    excludedApps = query.getString(columnIndex17);
                }
                List<String> excludedAppList = stringListConverter.toStringList(excludedApps);
                String calories = query.isNull(columnIndex18) ? null : query.getString(columnIndex18);
                if (query.isNull(columnIndex19)) {
                    calorieCount = null;
                } else {
                    calorieCount = Integer.valueOf(query.getInt(columnIndex19));
                }
                // Arguments follow the MenuItemEntity constructor order; swapping two values of
                // the same type would still compile.
                arrayList.add(new MenuItemEntity(id, itemApplicationId, itemCategoryId, name, description, imageUri, price, locationPriceList, displayOrder, mustBeCustomized, isCombo, enabled, disableForPickup, disableForDelivery, excludedLocationList, outOfStockLocationList, excludedAppList, calories, calorieCount));
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the query happen even when a row fails to convert.
            query.close();
            sqlQuery.release();
        }
    }

    /**
     * Like getMenuItemsByCategory but for one item id: LIMIT 1 and moveToFirst read at most one
     * row, and menuItemEntity stays null when no row matches.
     */
    public MenuItemEntity getMenuItem(String applicationId, String itemId) {
        Double price;
        boolean mustBeCustomized;
        boolean isCombo;
        Integer calorieCount;
        TranslatedEntityConverter translatedEntityConverter = (TranslatedEntityConverter) this.translatedConverter;
        StringListConverter stringListConverter = (StringListConverter) this.stringListConverter;
        SqlQuery sqlQuery = SqlQuery.acquire(2, "SELECT * FROM menu_items_entity WHERE application_id = ? AND id = ? LIMIT 1");
        if (applicationId == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, applicationId);
        }
        if (itemId == null) {
            sqlQuery.bindNull(2);
        } else {
            sqlQuery.bindString(2, itemId);
        }
        AppDatabase db = (AppDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        MenuItemEntity menuItemEntity = null;
        Cursor query = db.query(sqlQuery);
        try {
            int columnIndex = ProgressHelper.getColumnIndex(query, "id");
            int columnIndex2 = ProgressHelper.getColumnIndex(query, "application_id");
            int columnIndex3 = ProgressHelper.getColumnIndex(query, "menu_category_id");
            int columnIndex4 = ProgressHelper.getColumnIndex(query, "name");
            int columnIndex5 = ProgressHelper.getColumnIndex(query, "description");
            int columnIndex6 = ProgressHelper.getColumnIndex(query, "image_uri");
            int columnIndex7 = ProgressHelper.getColumnIndex(query, "price");
            int columnIndex8 = ProgressHelper.getColumnIndex(query, "prices");
            int columnIndex9 = ProgressHelper.getColumnIndex(query, "display_order");
            int columnIndex10 = ProgressHelper.getColumnIndex(query, "must_be_customized");
            int columnIndex11 = ProgressHelper.getColumnIndex(query, "is_combo");
            int columnIndex12 = ProgressHelper.getColumnIndex(query, "enabled");
            int columnIndex13 = ProgressHelper.getColumnIndex(query, "disable_for_pickup");
            int columnIndex14 = ProgressHelper.getColumnIndex(query, "disable_for_delivery");
            int columnIndex15 = ProgressHelper.getColumnIndex(query, "excluded_locations");
            int columnIndex16 = ProgressHelper.getColumnIndex(query, "out_of_stock_locations");
            int columnIndex17 = ProgressHelper.getColumnIndex(query, "excluded_apps");
            int columnIndex18 = ProgressHelper.getColumnIndex(query, "calories");
            int columnIndex19 = ProgressHelper.getColumnIndex(query, "calorie_count");
            if (query.moveToFirst()) {
                String id = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String itemApplicationId = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String menuCategoryId = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                TranslatedEntity name = translatedEntityConverter.toTranslated(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                TranslatedEntity description = translatedEntityConverter.toTranslated(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                String imageUri = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                if (query.isNull(columnIndex7)) {
                    price = null;
                } else {
                    price = Double.valueOf(query.getDouble(columnIndex7));
                }
                // The prices string is handed straight to the converter, and null when the column
                // is NULL.
                List<LocationPrice> locationPriceList = ((LocationPriceListConverter) this.priceListConverter).toLocationPriceList(query.isNull(columnIndex8) ? null : query.getString(columnIndex8));
                Integer displayOrder = query.isNull(columnIndex9) ? null : Integer.valueOf(query.getInt(columnIndex9));
                if (query.getInt(columnIndex10) != 0) {
                    mustBeCustomized = true;
                } else {
                    mustBeCustomized = false;
                }
                if (query.getInt(columnIndex11) != 0) {
                    isCombo = true;
                } else {
                    isCombo = false;
                }
                Integer enabled = query.isNull(columnIndex12) ? null : Integer.valueOf(query.getInt(columnIndex12));
                Integer disableForPickup = query.isNull(columnIndex13) ? null : Integer.valueOf(query.getInt(columnIndex13));
                Integer disableForDelivery = query.isNull(columnIndex14) ? null : Integer.valueOf(query.getInt(columnIndex14));
                List<String> excludedLocationList = stringListConverter.toStringList(query.isNull(columnIndex15) ? null : query.getString(columnIndex15));
                List<String> outOfStockLocationList = stringListConverter.toStringList(query.isNull(columnIndex16) ? null : query.getString(columnIndex16));
                List<String> excludedAppList = stringListConverter.toStringList(query.isNull(columnIndex17) ? null : query.getString(columnIndex17));
                String calories = query.isNull(columnIndex18) ? null : query.getString(columnIndex18);
                if (query.isNull(columnIndex19)) {
                    calorieCount = null;
                } else {
                    calorieCount = Integer.valueOf(query.getInt(columnIndex19));
                }
                menuItemEntity = new MenuItemEntity(id, itemApplicationId, menuCategoryId, name, description, imageUri, price, locationPriceList, displayOrder, mustBeCustomized, isCombo, enabled, disableForPickup, disableForDelivery, excludedLocationList, outOfStockLocationList, excludedAppList, calories, calorieCount);
            }
            // null signals that no item matched both the application and the id.
            return menuItemEntity;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }

    /**
     * Maps an AppCompat drawable id to its tint list, checking single ids first and then the id
     * tables from the no-argument constructor. It returns null when nothing matches, so it needs a
     * store built in the tint role.
     */
    public ColorStateList getTintList(Context context, int drawableId) {
        if (drawableId == R.drawable.abc_edit_text_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (drawableId == R.drawable.abc_switch_track_mtrl_alpha) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        // The switch thumb tint is built from theme attributes rather than taken from a colour
        // resource.
        if (drawableId == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            int thumbAttr = R.attr.colorSwitchThumbNormal;
            ColorStateList colorStateList = ColorResolver.getColorStateList(context, thumbAttr);
            // When the theme's thumb colour is already stateful, its own disabled colour is reused
            // (0 if it has none), and its default colour serves every enabled state.
            if (colorStateList != null && colorStateList.isStateful()) {
                states[0] = ColorResolver.STATE_DISABLED;
                colors[0] = colorStateList.getColorForState(states[0], 0);
                states[1] = ColorResolver.STATE_CHECKED;
                colors[1] = ColorResolver.getThemeColor(context, R.attr.colorControlActivated);
                states[2] = ColorResolver.STATE_ENABLED;
                colors[2] = colorStateList.getDefaultColor();
            } else {
                // Otherwise the disabled colour comes from getBaseThemeColor and the enabled
                // colour from the theme colour of the same attribute.
                states[0] = ColorResolver.STATE_DISABLED;
                colors[0] = ColorResolver.getBaseThemeColor(context, thumbAttr);
                states[1] = ColorResolver.STATE_CHECKED;
                colors[1] = ColorResolver.getThemeColor(context, R.attr.colorControlActivated);
                states[2] = ColorResolver.STATE_ENABLED;
                colors[2] = ColorResolver.getThemeColor(context, thumbAttr);
            }
            // In both branches, checked comes before enabled, so a checked thumb shows
            // colorControlActivated.
            return new ColorStateList(states, colors);
        } else if (drawableId == R.drawable.abc_btn_default_mtrl_shape) {
            return createButtonTint(context, ColorResolver.getThemeColor(context, R.attr.colorButtonNormal));
        } else {
            if (drawableId == R.drawable.abc_btn_borderless_material) {
                // Borderless buttons use a transparent base, so only pressed and focused states
                // show the highlight.
                return createButtonTint(context, 0);
            }
            if (drawableId == R.drawable.abc_btn_colored_material) {
                return createButtonTint(context, ColorResolver.getThemeColor(context, R.attr.colorAccent));
            }
            // The two spinner drawables skip the tables and fall through to abc_tint_spinner after
            // this block.
            if (drawableId != R.drawable.abc_spinner_mtrl_am_alpha && drawableId != R.drawable.abc_spinner_textfield_background_material) {
                // Table order decides the result for an id present in more than one table; the
                // first match wins.
                if (contains(drawableId, (int[]) this.dao)) {
                    return ColorResolver.getColorStateList(context, R.attr.colorControlNormal);
                }
                if (contains(drawableId, (int[]) this.stringListConverter)) {
                    return ContextCompat.getColorStateList(context, R.color.abc_tint_default);
                }
                if (contains(drawableId, (int[]) this.statements)) {
                    return ContextCompat.getColorStateList(context, R.color.abc_tint_btn_checkable);
                }
                if (drawableId == R.drawable.abc_seekbar_thumb_material) {
                    return ContextCompat.getColorStateList(context, R.color.abc_tint_seek_thumb);
                }
                // Unlisted ids get no tint list; callers must handle null.
                return null;
            }
            return ContextCompat.getColorStateList(context, R.color.abc_tint_spinner);
        }
    }

    /**
     * All items are inserted in one transaction, so if the adapter throws partway, none of them
     * are kept; a call with no items still opens and commits an empty transaction.
     */
    public void insertAll(MenuItemEntity... items) {
        AppDatabase db = (AppDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((MenuEntityInsertionAdapter) this.dao).insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
