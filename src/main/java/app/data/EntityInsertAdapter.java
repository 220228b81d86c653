/*
 * Inserts or overwrites one row of a menu-related table for Room. createQuery picks the INSERT OR
 * REPLACE text by statementType, and bind copies the matching entity's fields into its
 * placeholders in column-list order. Both switches must agree on index, table, cast class and
 * placeholder count; otherwise values land in the wrong columns or a ClassCastException is thrown.
 * The numbering differs from EntityDeleteAdapter's: here 4 is menu_items and 5 is modifier_groups,
 * while there they are menu_categories_entity and menu_items. The two *_entity tables have no
 * insert here.
 */
package app.data;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.AllergenDb;
import com.ixravel.database.entities.FacilityEntity;
import com.ixravel.database.entities.IngredientDb;
import com.ixravel.database.entities.MenuCategoryDb;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.database.entities.ModifierGroupDb;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.database.entities.StoreDb;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {

    /**
     * Fixed at construction; 0 to 6 pick a table, and any other value, negative ones too, picks
     * stores.
     */
    public final int statementType;

    public EntityInsertAdapter(AppDatabase appDatabase, int i) {
        super(appDatabase);
        this.statementType = i;
    }

    @Override
    public final String createQuery() {
        switch (this.statementType) {
            case 0:
                return "INSERT OR REPLACE INTO `allergens` (`item_allergen_id`,`application_id`,`id`,`menu_item_id`,`data`) VALUES (?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `facilities` (`id`,`application_id`,`data`) VALUES (?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `ingredients` (`item_ingredient_id`,`application_id`,`id`,`menu_item_id`,`data`) VALUES (?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `menu_categories` (`id`,`application_id`,`data`,`created`) VALUES (?,?,?,?)";
            case 4:
                // menu_items has seven columns, and ar_name comes last; bind fills it from
                // arabicName.
                return "INSERT OR REPLACE INTO `menu_items` (`id`,`application_id`,`name`,`menu_category_id`,`data`,`created`,`ar_name`) VALUES (?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `modifier_groups` (`item_group_id`,`application_id`,`id`,`menu_item_id`,`type`,`data`) VALUES (?,?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `modifier_items` (`item_group_modifier_id`,`application_id`,`id`,`menu_item_id`,`modifier_group_id`,`data`,`created`) VALUES (?,?,?,?,?,?,?)";
            default:
                // Reached for index 7 and every out-of-range value.
                return "INSERT OR REPLACE INTO `stores` (`id`,`application_id`,`menu_item_id`,`data`) VALUES (?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Each case ends in a return, so no case falls through into the next one.
        switch (this.statementType) {
            case 0:
                // Allergen: 1 item_allergen_id, 2 application_id, 3 id, 4 menu_item_id and 5 data,
                // matching the five columns of case 0.
                AllergenDb allergenDb = (AllergenDb) obj;
                String itemAllergenId = allergenDb.itemAllergenId;
                if (itemAllergenId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, itemAllergenId);
                }
                // application_id is at position 2 in every one of the eight tables, right after
                // the key.
                String allergenApplicationId = allergenDb.applicationId;
                if (allergenApplicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, allergenApplicationId);
                }
                String allergenId = allergenDb.id;
                if (allergenId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, allergenId);
                }
                // menu_item_id sits at position 4, after the allergen's own id; swapping these two
                // binds would store each value in the other's column.
                String allergenMenuItemId = allergenDb.menuItemId;
                if (allergenMenuItemId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, allergenMenuItemId);
                }
                // data is the last of five placeholders, so binding it completes the statement.
                String allergenData = allergenDb.data;
                if (allergenData == null) {
                    statement.bindNull(5);
                    return;
                } else {
                    statement.bindString(5, allergenData);
                    return;
                }
            case 1:
                // Facility has only three placeholders: 1 id, 2 application_id and 3 data.
                FacilityEntity facilityEntity = (FacilityEntity) obj;
                String facilityId = facilityEntity.id;
                if (facilityId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, facilityId);
                }
                String facilityApplicationId = facilityEntity.applicationId;
                if (facilityApplicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, facilityApplicationId);
                }
                String facilityData = facilityEntity.data;
                if (facilityData == null) {
                    statement.bindNull(3);
                    return;
                } else {
                    statement.bindString(3, facilityData);
                    return;
                }
            case 2:
                // Ingredient uses the same five-slot layout as the allergen case, with
                // item_ingredient_id as the key at position 1.
                IngredientDb ingredientDb = (IngredientDb) obj;
                String itemIngredientId = ingredientDb.itemIngredientId;
                if (itemIngredientId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, itemIngredientId);
                }
                String ingredientApplicationId = ingredientDb.applicationId;
                if (ingredientApplicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, ingredientApplicationId);
                }
                String ingredientId = ingredientDb.id;
                if (ingredientId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, ingredientId);
                }
                String ingredientMenuItemId = ingredientDb.menuItemId;
                if (ingredientMenuItemId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, ingredientMenuItemId);
                }
                // Like allergens, ingredients end with data at position 5 and return once it is
                // bound.
                String ingredientData = ingredientDb.data;
                if (ingredientData == null) {
                    statement.bindNull(5);
                    return;
                } else {
                    statement.bindString(5, ingredientData);
                    return;
                }
            case 3:
                // Category: 1 id, 2 application_id and 3 data, then created at 4.
                MenuCategoryDb menuCategoryDb = (MenuCategoryDb) obj;
                String categoryId = menuCategoryDb.id;
                if (categoryId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, categoryId);
                }
                String categoryApplicationId = menuCategoryDb.applicationId;
                if (categoryApplicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, categoryApplicationId);
                }
                String categoryData = menuCategoryDb.data;
                if (categoryData == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, categoryData);
                }
                // created goes through bindLong with no null branch, so this case always binds it
                // as an integer value.
                statement.bindLong(4, menuCategoryDb.created);
                return;
            case 4:
                // Menu item has seven placeholders, in order id, application_id, name,
                // menu_category_id, data, created and ar_name.
                MenuItemDb menuItemDb = (MenuItemDb) obj;
                String menuItemId = menuItemDb.id;
                if (menuItemId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, menuItemId);
                }
                String menuItemApplicationId = menuItemDb.applicationId;
                if (menuItemApplicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, menuItemApplicationId);
                }
                String menuItemName = menuItemDb.name;
                if (menuItemName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, menuItemName);
                }
                String menuCategoryId = menuItemDb.menuCategoryId;
                if (menuCategoryId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, menuCategoryId);
                }
                // data holds position 5 here, after menu_category_id, not position 3 as in the
                // category case.
                String menuItemData = menuItemDb.data;
                if (menuItemData == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, menuItemData);
                }
                // created sits between data and ar_name at position 6, unlike the category case,
                // where it is last.
                statement.bindLong(6, menuItemDb.created);
                // arabicName feeds the ar_name column at position 7; a null leaves that column
                // NULL.
                String arabicName = menuItemDb.arabicName;
                if (arabicName == null) {
                    statement.bindNull(7);
                    return;
                } else {
                    statement.bindString(7, arabicName);
                    return;
                }
            case 5:
                // Modifier group: 1 item_group_id, 2 application_id, 3 id, 4 menu_item_id, 5 type
                // and 6 data.
                ModifierGroupDb modifierGroupDb = (ModifierGroupDb) obj;
                String itemGroupId = modifierGroupDb.itemGroupId;
                if (itemGroupId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, itemGroupId);
                }
                String groupApplicationId = modifierGroupDb.applicationId;
                if (groupApplicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, groupApplicationId);
                }
                // The group's own id goes to position 3, separate from the item_group_id key at
                // position 1.
                String groupId = modifierGroupDb.id;
                if (groupId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, groupId);
                }
                String groupMenuItemId = modifierGroupDb.menuItemId;
                if (groupMenuItemId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, groupMenuItemId);
                }
                // type is bound with bindLong and no null branch, ahead of data, matching the
                // column list, where type comes before data.
                statement.bindLong(5, modifierGroupDb.type);
                String groupData = modifierGroupDb.data;
                if (groupData == null) {
                    statement.bindNull(6);
                    return;
                } else {
                    statement.bindString(6, groupData);
                    return;
                }
            case 6:
                // Modifier item: 1 item_group_modifier_id, 2 application_id, 3 id, 4 menu_item_id,
                // 5 modifier_group_id, 6 data and 7 created.
                ModifierItemDb modifierItemDb = (ModifierItemDb) obj;
                String itemGroupModifierId = modifierItemDb.itemGroupModifierId;
                if (itemGroupModifierId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, itemGroupModifierId);
                }
                String modifierApplicationId = modifierItemDb.applicationId;
                if (modifierApplicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, modifierApplicationId);
                }
                String modifierId = modifierItemDb.id;
                if (modifierId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, modifierId);
                }
                String modifierMenuItemId = modifierItemDb.menuItemId;
                if (modifierMenuItemId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, modifierMenuItemId);
                }
                // modifier_group_id must stay at position 5; moving it would shift data and
                // created into the wrong columns.
                String modifierGroupId = modifierItemDb.modifierGroupId;
                if (modifierGroupId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, modifierGroupId);
                }
                String modifierData = modifierItemDb.data;
                if (modifierData == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, modifierData);
                }
                // created is last here, bound with bindLong at position 7.
                statement.bindLong(7, modifierItemDb.created);
                return;
            default:
                // Store, reached for index 7 and any other value: 1 id, 2 application_id, 3
                // menu_item_id and 4 data.
                StoreDb storeDb = (StoreDb) obj;
                String storeId = storeDb.id;
                if (storeId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, storeId);
                }
                String storeApplicationId = storeDb.applicationId;
                if (storeApplicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, storeApplicationId);
                }
                // Stores carry a menu_item_id, the same column that DeleteQueryStatement's default
                // case deletes by.
                String storeMenuItemId = storeDb.menuItemId;
                if (storeMenuItemId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, storeMenuItemId);
                }
                // data is last for stores, at position 4, and the return ends bind for this case.
                String storeData = storeDb.data;
                if (storeData == null) {
                    statement.bindNull(4);
                    return;
                } else {
                    statement.bindString(4, storeData);
                    return;
                }
        }
    }
}
