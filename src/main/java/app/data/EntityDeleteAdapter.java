/*
 * Deletes one entity row by its key for Room: createQuery gives the DELETE text and bind copies
 * that entity's key into the single placeholder. The same statementType drives both switches, so
 * index, table and cast class must stay aligned. Its numbering is its own and differs from that of
 * DeleteQueryStatement and EntityInsertAdapter; for example, index 3 here deletes one
 * menu_categories row by id.
 */
package app.data;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.AllergenDb;
import com.ixravel.database.entities.FacilityEntity;
import com.ixravel.database.entities.IngredientDb;
import com.ixravel.database.entities.MenuCategoryDb;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.database.entities.ModifierGroupDb;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.database.entities.StoreDb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {

    /**
     * 0 to 8 select allergens through modifier_items; any other value selects stores in both
     * createQuery and bind.
     */
    public final int statementType;

    public EntityDeleteAdapter(AppDatabase appDatabase, int i) {
        super(appDatabase);
        this.statementType = i;
    }

    @Override
    public final String createQuery() {
        switch (this.statementType) {
            case 0:
                // Allergens, ingredients, modifier groups and modifier items are keyed by their
                // item_* column rather than by id.
                return "DELETE FROM `allergens` WHERE `item_allergen_id` = ?";
            case 1:
                return "DELETE FROM `facilities` WHERE `id` = ?";
            case 2:
                return "DELETE FROM `ingredients` WHERE `item_ingredient_id` = ?";
            case 3:
                return "DELETE FROM `menu_categories` WHERE `id` = ?";
            case 4:
                return "DELETE FROM `menu_categories_entity` WHERE `id` = ?";
            case 5:
                return "DELETE FROM `menu_items` WHERE `id` = ?";
            case 6:
                return "DELETE FROM `menu_items_entity` WHERE `id` = ?";
            case 7:
                return "DELETE FROM `modifier_groups` WHERE `item_group_id` = ?";
            case 8:
                return "DELETE FROM `modifier_items` WHERE `item_group_modifier_id` = ?";
            default:
                return "DELETE FROM `stores` WHERE `id` = ?";
        }
    }

    /** Binds the key column of the row to delete, with the numbering of createQuery. */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        String key;
        // obj must be the class that matches statementType; otherwise the cast throws
        // ClassCastException before anything is bound.
        switch (this.statementType) {
            case 0:
                key = ((AllergenDb) obj).itemAllergenId;
                break;
            case 1:
                key = ((FacilityEntity) obj).id;
                break;
            case 2:
                key = ((IngredientDb) obj).itemIngredientId;
                break;
            case 3:
                key = ((MenuCategoryDb) obj).id;
                break;
            case 4:
                // MenuCategoryEntity and MenuItemEntity expose the key through getId(); every
                // other type here uses a public field.
                key = ((MenuCategoryEntity) obj).getId();
                break;
            case 5:
                key = ((MenuItemDb) obj).id;
                break;
            case 6:
                key = ((MenuItemEntity) obj).getId();
                break;
            case 7:
                key = ((ModifierGroupDb) obj).itemGroupId;
                break;
            case 8:
                key = ((ModifierItemDb) obj).itemGroupModifierId;
                break;
            default:
                key = ((StoreDb) obj).id;
        }
        // A null key binds SQL NULL. Since a comparison with NULL is never true in SQL, that
        // delete removes no row.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
    }
}
