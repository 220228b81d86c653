/*
 * Packs many orderings into a single Comparator, chosen by an integer fixed at construction.
 * compare switches on that integer, casts both arguments to the class the case expects, and orders
 * them by a field: rank, display order, elevation, name, key, distance or text length. Several
 * values share one ordering; for example 3, 4, 6 and 7 all compare menu categories by display
 * order. Passing objects of another class throws ClassCastException. Values without their own case
 * fall to the default, ascending text length.
 */
package app.solver;

import util.CompareUtils;

import dispatch.NamedMenuItemType;

import ranking.RankedValue;
import ranking.RankedValues;

import levels.LogLevel2;

import address.AddressView;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;

/** One comparator class whose ordering is selected by {@link #type}. */
public final class ComparatorFactory implements Comparator {
    /**
     * Cases exist for 0 through 28; every other value uses the default branch.
     */
    public final int type;

    public ComparatorFactory(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (type) {
            case 0: {
                SolverVariable solverVariable1 = (SolverVariable) o1;
                SolverVariable solverVariable2 = (SolverVariable) o2;
                // Same order as SolverVariable.compareTo; ArrayRow uses it when re-sorting.
                return solverVariable1.rank - solverVariable2.rank;
            }
            case 1: {
                int[] array1 = (int[]) o1;
                int[] array2 = (int[]) o2;
                // Only the first element counts, so arrays with equal first entries tie whatever
                // follows.
                return array1[0] - array2[0];
            }
            case 2: {
                MenuItem menuItem1 = (MenuItem) o1;
                MenuItem menuItem2 = (MenuItem) o2;
                return menuItem1.getDisplayOrder() - menuItem2.getDisplayOrder();
            }
            case 3:
            case 4:
            case 6:
            case 7: {
                MenuCategory menuCategory1 = (MenuCategory) o1;
                MenuCategory menuCategory2 = (MenuCategory) o2;
                return menuCategory1.getDisplayOrder() - menuCategory2.getDisplayOrder();
            }
            case 5: {
                MenuCategory menuCategory1 = (MenuCategory) o1;
                MenuCategory menuCategory2 = (MenuCategory) o2;
                // Unlike cases 3, 4, 6 and 7, the display order is read from the attributes
                // object, not from the category itself.
                return menuCategory1.getAttributes().getDisplayOrder() - menuCategory2.getAttributes().getDisplayOrder();
            }
            case 8:
            case 14: {
                Allergen allergen1 = (Allergen) o1;
                Allergen allergen2 = (Allergen) o2;
                return allergen1.getAttributes().getDisplayOrder() - allergen2.getAttributes().getDisplayOrder();
            }
            case 9:
            case 15: {
                Ingredient ingredient1 = (Ingredient) o1;
                Ingredient ingredient2 = (Ingredient) o2;
                return ingredient1.getAttributes().getDisplayOrder() - ingredient2.getAttributes().getDisplayOrder();
            }
            case 10:
            case 12:
            case 16: {
                ModifierItem modifierItem1 = (ModifierItem) o1;
                ModifierItem modifierItem2 = (ModifierItem) o2;
                return modifierItem1.getAttributes().getDisplayOrder() - modifierItem2.getAttributes().getDisplayOrder();
            }
            case 11:
            case 13:
            case 17:
            case 18: {
                ModifierGroup modifierGroup1 = (ModifierGroup) o1;
                ModifierGroup modifierGroup2 = (ModifierGroup) o2;
                return modifierGroup1.getAttributes().getDisplayOrder() - modifierGroup2.getAttributes().getDisplayOrder();
            }
            case 19:
                // o1 must implement Comparable and accept o2.
                return ((Comparable) o1).compareTo(o2);
            case 20: {
                // Higher elevation sorts first.
                float z1 = ViewCompat.getZ((View) o1);
                float z2 = ViewCompat.getZ((View) o2);
                // Floats are compared explicitly instead of subtracted. Elevations 4.0 and 2.0
                // return -1, putting the first view ahead.
                return z1 > z2 ? -1 : z1 < z2 ? 1 : 0;
            }
            case 21:
                // Same key as case 2, but compared through CompareUtils.compareValues.
                return CompareUtils.compareValues(((MenuItem) o1).getDisplayOrder(), ((MenuItem) o2).getDisplayOrder());
            case 22: {
                Map.Entry entry1 = (Map.Entry) o1;
                Map.Entry entry2 = (Map.Entry) o2;
                Comparable key1 = (Comparable) entry1.getKey();
                Comparable key2 = (Comparable) entry2.getKey();
                // Entries are ordered by their keys' natural order and values are ignored; the
                // keys must be mutually comparable.
                return key1.compareTo(key2);
            }
            case 23: {
                // Longer labels sort first.
                LogLevel2 logLevel1 = (LogLevel2) o1;
                // Subtracting o1's length from o2's reverses the order: lengths 5 and 3 return -2,
                // so the 5-character label comes first.
                return ((LogLevel2) o2).label.length() - logLevel1.label.length();
            }
            case 24:
                return CompareUtils.compareValues(((Method) o1).getName(), ((Method) o2).getName());
            case 25:
                return CompareUtils.compareValues(((NamedMenuItemType) o1).getName(), ((NamedMenuItemType) o2).getName());
            case 26: {
                Integer result = RankedValues.compare((RankedValue) o1, (RankedValue) o2);
                // A null result from RankedValues.compare counts as equal.
                return result == null ? 0 : result.intValue();
            }
            case 27: {
                Store store1 = (Store) o1;
                Store store2 = (Store) o2;
                // Distances are rounded to whole numbers first. 2.4 and 2.6 give 2 minus 3, so -1,
                // but 2.2 and 2.4 both round to 2 and tie.
                return (int) Math.round(store1.getAttributes().getDistance().doubleValue())
                        - (int) Math.round(store2.getAttributes().getDistance().doubleValue());
            }
            case 28: {
                // Longer text sorts first.
                AddressView addressView1 = (AddressView) o1;
                AddressView addressView2 = (AddressView) o2;
                // Lengths 4 and 7 return 1, placing the longer second argument ahead.
                return addressView1.text.length() == addressView2.text.length() ? 0 : addressView1.text.length() < addressView2.text.length() ? 1 : -1;
            }
            default: {
                // Shorter text sorts first.
                AddressView addressView1 = (AddressView) o1;
                AddressView addressView2 = (AddressView) o2;
                // Mirror of case 28: lengths 4 and 7 return -1, keeping the shorter first.
                return addressView1.text.length() == addressView2.text.length() ? 0 : addressView1.text.length() > addressView2.text.length() ? 1 : -1;
            }
        }
    }
}
