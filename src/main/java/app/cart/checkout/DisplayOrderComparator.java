/*
 * Sorts menu model objects in ascending display order, comparing the displayOrder read from each
 * object's attributes. The type field picks which model class both arguments are cast to.
 */
package app.cart.checkout;

import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.Comparator;

public final class DisplayOrderComparator implements Comparator {
    // Selects which model type is compared.
    public final int type;
    public DisplayOrderComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (type == 0) {
            MenuItem dish1 = (MenuItem) a;
            MenuItem dish2 = (MenuItem) b;

            // The result is the difference of the two orders, so orders 2 and 5 give -3 and the
            // first item sorts earlier; equal orders give 0.
            return (dish1.getAttributes().getDisplayOrder() - dish2.getAttributes().getDisplayOrder());
        } else if (type == 1) {
            Allergen dish1 = (Allergen) a;
            Allergen dish2 = (Allergen) b;

            return (dish1.getAttributes().getDisplayOrder() - dish2.getAttributes().getDisplayOrder());
        } else if (type == 2) {
            Ingredient dish1 = (Ingredient) a;
            Ingredient dish2 = (Ingredient) b;

            return (dish1.getAttributes().getDisplayOrder() - dish2.getAttributes().getDisplayOrder());
        } else if (type == 3) {
            ModifierItem dish1 = (ModifierItem) a;
            ModifierItem dish2 = (ModifierItem) b;

            return (dish1.getAttributes().getDisplayOrder() - dish2.getAttributes().getDisplayOrder());
        } else {
            ModifierGroup dish1 = (ModifierGroup) a;
            ModifierGroup dish2 = (ModifierGroup) b;

            return (dish1.getAttributes().getDisplayOrder() - dish2.getAttributes().getDisplayOrder());
        }
    }
}
