/*
 * Supplies the text of one DELETE for Room's shared, reusable statement, chosen by an index fixed
 * at construction. Each table gets a full clear and a delete by application_id. Allergens,
 * ingredients, modifier groups, modifier items and stores also get a delete by menu_item_id. A
 * caller that binds the single ? must bind the value the chosen text expects.
 */
package app.data;

import androidx.room.SharedSQLiteStatement;

import com.ixravel.database.AppDatabase;

public final class DeleteQueryStatement extends SharedSQLiteStatement {

    /**
     * Index into the createQuery switch; 0 to 23 pick a case, and any other value, negative ones
     * included, falls to the default.
     */
    public final int statementType;

    public DeleteQueryStatement(AppDatabase appDatabase, int i) {
        super(appDatabase);
        this.statementType = i;
    }

    @Override
    public final String createQuery() {
        // Example: index 13 yields "DELETE FROM menu_items WHERE application_id = ?", so the
        // caller binds the application id at position 1. Indexes 0, 3, 5, 8, 10, 12, 14, 16, 19
        // and 22 clear a whole table and take no binding.
        switch (this.statementType) {
            case 0:
                return "DELETE FROM allergens";
            case 1:
                return "DELETE FROM allergens WHERE application_id = ?";
            case 2:
                return "DELETE FROM allergens WHERE menu_item_id = ?";
            case 3:
                return "DELETE FROM facilities";
            case 4:
                return "DELETE FROM facilities WHERE application_id = ?";
            case 5:
                return "DELETE FROM ingredients";
            case 6:
                return "DELETE FROM ingredients WHERE application_id = ?";
            case 7:
                return "DELETE FROM ingredients WHERE menu_item_id = ?";
            case 8:
                return "DELETE FROM menu_categories";
            case 9:
                return "DELETE FROM menu_categories WHERE application_id = ?";
            case 10:
                return "DELETE FROM menu_categories_entity";
            case 11:
                return "DELETE FROM menu_categories_entity WHERE application_id = ?";
            case 12:
                return "DELETE FROM menu_items";
            case 13:
                return "DELETE FROM menu_items WHERE application_id = ?";
            case 14:
                return "DELETE FROM menu_items_entity";
            case 15:
                return "DELETE FROM menu_items_entity WHERE application_id = ?";
            case 16:
                return "DELETE FROM modifier_groups";
            case 17:
                return "DELETE FROM modifier_groups WHERE application_id = ?";
            case 18:
                return "DELETE FROM modifier_groups WHERE menu_item_id = ?";
            case 19:
                return "DELETE FROM modifier_items";
            case 20:
                return "DELETE FROM modifier_items WHERE application_id = ?";
            case 21:
                return "DELETE FROM modifier_items WHERE menu_item_id = ?";
            case 22:
                return "DELETE FROM stores";
            case 23:
                return "DELETE FROM stores WHERE application_id = ?";
            // Index 24 and every out-of-range value land here.
            default:
                return "DELETE FROM stores WHERE menu_item_id = ?";
        }
    }
}
