/*
 * Writes menu rows to a Room database, serving one of two tables chosen by kind: 0 means menu
 * categories and any other value means menu items. Room calls createQuery for the INSERT OR
 * REPLACE text and bind to fill its placeholders from one entity, so both must branch on kind the
 * same way. The owner object supplies the converters that turn translated text, string lists and
 * location-price lists into single string columns. Nullable fields are bound as SQL NULL rather
 * than skipped.
 */
package app.data;

import com.ixravel.database.AppDatabase_Impl;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import dao.CampaignPromoType;

public final class MenuEntityInsertionAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Fixed at construction so that the query and the binding always match the same table;
     * createQuery and bind both test only for 0.
     */
    public final int kind;
    /**
     * Must be a FragmentDigitalCouponsBinding when kind is 0 and a CampaignPromoType otherwise,
     * because bind casts it by kind; a mismatched pair throws ClassCastException on the first
     * insert.
     */
    public final Object owner;

    /**
     * Argument order is owner, database handed to Room, then kind.
     */
    public MenuEntityInsertionAdapter(Object obj, AppDatabase_Impl appDatabase_Impl, int i) {
        super(appDatabase_Impl);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final String createQuery() {
        // Any kind other than 0, such as 1 or -1, falls to the items query.
        switch (this.kind) {
            case 0:
                // On a conflict the existing row is replaced instead of the insert failing; its 8
                // placeholders match bind indices 1 to 8 in column order.
                return "INSERT OR REPLACE INTO `menu_categories_entity` (`id`,`application_id`,`name`,`image_uri`,`display_order`,`enabled`,`excluded_locations`,`excluded_apps`) VALUES (?,?,?,?,?,?,?,?)";
            default:
                // 19 placeholders, filled by the item branch of bind at indices 1 to 19 in this
                // column order.
                return "INSERT OR REPLACE INTO `menu_items_entity` (`id`,`application_id`,`menu_category_id`,`name`,`description`,`image_uri`,`price`,`prices`,`display_order`,`must_be_customized`,`is_combo`,`enabled`,`disable_for_pickup`,`disable_for_delivery`,`excluded_locations`,`out_of_stock_locations`,`excluded_apps`,`calories`,`calorie_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        // Starts at 1 and is lowered to 0 only when the item is not a combo, then bound at index
        // 11.
        int combo = 1;
        // The category branch returns after index 8, so the item code below runs only for other
        // kinds.
        if (this.kind == 0) {
            MenuCategoryEntity menuCategoryEntity = (MenuCategoryEntity) obj;
            if (menuCategoryEntity.getId() == null) {
                sqlStatement.bindNull(1);
            } else {
                sqlStatement.bindString(1, menuCategoryEntity.getId());
            }
            if (menuCategoryEntity.getApplicationId() == null) {
                sqlStatement.bindNull(2);
            } else {
                sqlStatement.bindString(2, menuCategoryEntity.getApplicationId());
            }
            // The translated name object is turned into one string column by the owner's
            // converter; a null result becomes NULL.
            String fromTranslated = ((FragmentDigitalCouponsBinding) this.owner).translatedConverter.fromTranslated(menuCategoryEntity.getName());
            if (fromTranslated == null) {
                sqlStatement.bindNull(3);
            } else {
                sqlStatement.bindString(3, fromTranslated);
            }
            if (menuCategoryEntity.getImage() == null) {
                sqlStatement.bindNull(4);
            } else {
                sqlStatement.bindString(4, menuCategoryEntity.getImage());
            }
            if (menuCategoryEntity.getDisplayOrder() == null) {
                sqlStatement.bindNull(5);
            } else {
                // Integer fields are unboxed with intValue and widened to long for bindLong, so a
                // display order of 3 is stored as 3.
                sqlStatement.bindLong(5, menuCategoryEntity.getDisplayOrder().intValue());
            }
            if (menuCategoryEntity.getEnabled() == null) {
                sqlStatement.bindNull(6);
            } else {
                sqlStatement.bindLong(6, menuCategoryEntity.getEnabled().intValue());
            }
            // Each string list is flattened into one text column by the converter, and a null
            // result from it is stored as NULL.
            String fromStringList = ((FragmentDigitalCouponsBinding) this.owner).stringListConverter.fromStringList(menuCategoryEntity.getExcludedLocations());
            if (fromStringList == null) {
                sqlStatement.bindNull(7);
            } else {
                sqlStatement.bindString(7, fromStringList);
            }
            String fromStringList2 = ((FragmentDigitalCouponsBinding) this.owner).stringListConverter.fromStringList(menuCategoryEntity.getExcludedApps());
            if (fromStringList2 == null) {
                sqlStatement.bindNull(8);
                // Returning here keeps the category entity from reaching the MenuItemEntity cast
                // below.
                return;
            } else {
                sqlStatement.bindString(8, fromStringList2);
                return;
            }
        }
        // Reached only when kind is not 0.
        MenuItemEntity menuItemEntity = (MenuItemEntity) obj;
        if (menuItemEntity.getId() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, menuItemEntity.getId());
        }
        if (menuItemEntity.getApplicationId() == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, menuItemEntity.getApplicationId());
        }
        if (menuItemEntity.getMenuCategoryId() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, menuItemEntity.getMenuCategoryId());
        }
        // Name and description both go through the translated converter, like the category name.
        String fromTranslated2 = ((CampaignPromoType) this.owner).translatedConverter.fromTranslated(menuItemEntity.getName());
        if (fromTranslated2 == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindString(4, fromTranslated2);
        }
        String fromTranslated3 = ((CampaignPromoType) this.owner).translatedConverter.fromTranslated(menuItemEntity.getDescription());
        if (fromTranslated3 == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindString(5, fromTranslated3);
        }
        if (menuItemEntity.getImage() == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindString(6, menuItemEntity.getImage());
        }
        if (menuItemEntity.getPrice() == null) {
            sqlStatement.bindNull(7);
        } else {
            // The Double price is unboxed straight into a REAL column.
            sqlStatement.bindDouble(7, menuItemEntity.getPrice());
        }
        // The per-location price list is stored as one string produced by the owner's converter.
        String fromLocationPriceList = ((CampaignPromoType) this.owner).locationPriceConverter.fromLocationPriceList(menuItemEntity.getPrices());
        if (fromLocationPriceList == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindString(8, fromLocationPriceList);
        }
        if (menuItemEntity.getDisplayOrder() == null) {
            sqlStatement.bindNull(9);
        } else {
            sqlStatement.bindLong(9, menuItemEntity.getDisplayOrder().intValue());
        }
        // No null check here, so this flag is always written as 1 or 0.
        sqlStatement.bindLong(10, menuItemEntity.getMustBeCustomized() ? 1L : 0L);
        // isCombo is written the same way through the combo variable, giving 1 for a combo and 0
        // otherwise.
        if (!menuItemEntity.isCombo()) {
            combo = 0;
        }
        sqlStatement.bindLong(11, combo);
        if (menuItemEntity.getEnabled() == null) {
            sqlStatement.bindNull(12);
        } else {
            sqlStatement.bindLong(12, menuItemEntity.getEnabled().intValue());
        }
        if (menuItemEntity.getDisableForPickup() == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindLong(13, menuItemEntity.getDisableForPickup().intValue());
        }
        if (menuItemEntity.getDisableForDelivery() == null) {
            sqlStatement.bindNull(14);
        } else {
            sqlStatement.bindLong(14, menuItemEntity.getDisableForDelivery().intValue());
        }
        String fromStringList3 = ((CampaignPromoType) this.owner).stringListConverter.fromStringList(menuItemEntity.getExcludedLocations());
        if (fromStringList3 == null) {
            sqlStatement.bindNull(15);
        } else {
            sqlStatement.bindString(15, fromStringList3);
        }
        String fromStringList4 = ((CampaignPromoType) this.owner).stringListConverter.fromStringList(menuItemEntity.getOutOfStockLocations());
        if (fromStringList4 == null) {
            sqlStatement.bindNull(16);
        } else {
            sqlStatement.bindString(16, fromStringList4);
        }
        String fromStringList5 = ((CampaignPromoType) this.owner).stringListConverter.fromStringList(menuItemEntity.getExcludedApps());
        if (fromStringList5 == null) {
            sqlStatement.bindNull(17);
        } else {
            sqlStatement.bindString(17, fromStringList5);
        }
        if (menuItemEntity.getCalories() == null) {
            sqlStatement.bindNull(18);
        } else {
            // Calories are stored as text, while calorie_count at index 19 is stored as an
            // integer.
            sqlStatement.bindString(18, menuItemEntity.getCalories());
        }
        if (menuItemEntity.getCalorieCount() == null) {
            sqlStatement.bindNull(19);
        } else {
            sqlStatement.bindLong(19, menuItemEntity.getCalorieCount().intValue());
        }
    }
}
