/*
 * Orders app list objects by one numeric key picked by the kind given at construction. Each
 * compare call casts both objects to the class that kind expects and compares their keys, so a
 * list must hold only classes that kind accepts.
 */
package app.loyalty;

import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Store;

import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.Comparator;

/**
 * The sort orders of the app's lists, chosen by kind. Kind 0: loyalty tiers by their start point,
 * lowest first, so the first tier whose end point reaches a balance is that balance's tier.
 * Kinds 7 to 16 and 23: a menu item's parts (combo items, modifier items, modifier groups,
 * allergens, ingredients) and menu items by their display order, lowest first. Kinds 3 to 5: the
 * delivery, pickup and elvetro stores by their distance, nearest first. Kind 22: an
 * order's statuses in their sequence. The other kinds (order lists) are written by the parts whose
 * lists they sort.
 */
public final class CategoryComparator implements Comparator<Object> {
    public final int kind;

    public CategoryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                // Integer.compare is used rather than subtraction, so very large or negative start
                // points cannot overflow and flip the order.
                return Integer.compare(((Tier) a).getStartPoint(), ((Tier) b).getStartPoint());
            case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 23:
                return Integer.compare(displayOrder(a), displayOrder(b));
            case 3: case 4: case 5:
                // Double.compare places NaN after every number, so a store with a NaN distance
                // sorts last.
                return Double.compare(((Store) a).getAttributes().getDistance(), ((Store) b).getAttributes().getDistance());
            case 22:
                return Integer.compare(((OrderStatus) a).getSequence(), ((OrderStatus) b).getSequence());
            default:
                // An unknown kind is caught only when compare runs, not when the comparator is
                // built.
                throw new IllegalArgumentException("no sort order of kind " + kind);
        }
    }

    /**
     * The instanceof checks run in order, and any class not matched is cast to MenuItem. An
     * unlisted class therefore throws ClassCastException. Mixed part types in one list each
     * compare by their own display order.
     */
    private static int displayOrder(Object o) {
        if (o instanceof ComponentModifierItem) return ((ComponentModifierItem) o).displayOrder;
        if (o instanceof ModifierItem) return ((ModifierItem) o).getAttributes().getDisplayOrder();
        if (o instanceof ModifierGroup) return ((ModifierGroup) o).getAttributes().getDisplayOrder();
        if (o instanceof Allergen) return ((Allergen) o).getAttributes().getDisplayOrder();
        if (o instanceof Ingredient) return ((Ingredient) o).getAttributes().getDisplayOrder();
        return ((MenuItem) o).getAttributes().getDisplayOrder();
    }
}
