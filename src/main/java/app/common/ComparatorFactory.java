package app.common;

import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.Comparator;

/**
 * The menu's orderings by display order, selected by type, with the type numbers of
 * app.solver.ComparatorFactory (which stays out of the build with the solver classes it sorts).
 */
public final class ComparatorFactory implements Comparator {
    public final int type;

    public ComparatorFactory(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (type) {
            case 2:
            case 21:
                return Integer.compare(((MenuItem) o1).getDisplayOrder(), ((MenuItem) o2).getDisplayOrder());
            case 5:
                return ((MenuCategory) o1).getAttributes().getDisplayOrder() - ((MenuCategory) o2).getAttributes().getDisplayOrder();
            case 8:
            case 14:
                return ((Allergen) o1).getAttributes().getDisplayOrder() - ((Allergen) o2).getAttributes().getDisplayOrder();
            case 9:
            case 15:
                return ((Ingredient) o1).getAttributes().getDisplayOrder() - ((Ingredient) o2).getAttributes().getDisplayOrder();
            case 10:
            case 12:
            case 16:
                return ((ModifierItem) o1).getAttributes().getDisplayOrder() - ((ModifierItem) o2).getAttributes().getDisplayOrder();
            case 11:
            case 13:
            case 17:
            case 18:
                return ((ModifierGroup) o1).getAttributes().getDisplayOrder() - ((ModifierGroup) o2).getAttributes().getDisplayOrder();
            default:
                // 3, 4, 6 and 7: categories by their own display order
                return ((MenuCategory) o1).getDisplayOrder() - ((MenuCategory) o2).getDisplayOrder();
        }
    }
}
