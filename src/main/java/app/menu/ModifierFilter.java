/*
 * Works out which modifiers of a ModifierGroup apply to a given store, using RxJava observables
 * evaluated synchronously with blockingGet. Mode 0 and every mode other than 0 use apply, which
 * takes a group. apply creates new instances whose mode picks the test: modes 2 and 5 compare a
 * group's excluded-location string with the store id. Modes 3 and 6 test a modifier item, and
 * modes 4 and 7 compare an item's integer excluded location. Ids are compared as decimal strings,
 * so Integer 12 matches store id "12".
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class ModifierFilter implements Function, Predicate {
    /**
     * Chooses the branch in both apply and test.
     */
    public final int mode;
    public final Store store;

    public ModifierFilter(int i, Store store2) {
        this.mode = i;
        this.store = store2;
    }

    @Override
    public final Object apply(Object obj) {
        ModifierGroup modifierGroup = (ModifierGroup) obj;
        switch (mode) {
            case 0: {
                Store store2 = this.store;
                // Without a store, apply returns an empty list.
                if (store2 == null) {
                    return new ArrayList();
                }
                Observable locations = Observable.fromIterable(modifierGroup.getExcludedLocations());
                // The group's excluded locations are converted with String.valueOf before they are
                // compared with the store id.
                Observable mappedLocations = locations.map(String::valueOf);
                ModifierFilter modifierFilter = new ModifierFilter(2, store2);
                // If the store is among the group's excluded locations, the group's full
                // getModifiers list is returned unfiltered.
                if ((Boolean) mappedLocations.any(modifierFilter).blockingGet()) {
                    return modifierGroup.getModifiers();
                }
                // Otherwise, only modifier items whose own excluded-location list contains the
                // store id are kept, through the mode 3 test.
                Observable items = Observable.fromIterable(modifierGroup.getModifierItems());
                ModifierFilter modifierFilter2 = new ModifierFilter(3, store2);
                return (List) items.filter(modifierFilter2).toList().blockingGet();
            }
            default: {
                // Repeats mode 0 using tests 5, 6 and 7, which behave the same as 2, 3 and 4.
                Store store3 = this.store;
                if (store3 == null) {
                    return new ArrayList();
                }
                Observable locations2 = Observable.fromIterable(modifierGroup.getExcludedLocations());
                Observable mappedLocations2 = locations2.map(String::valueOf);
                ModifierFilter modifierFilter3 = new ModifierFilter(5, store3);
                if ((Boolean) mappedLocations2.any(modifierFilter3).blockingGet()) {
                    return modifierGroup.getModifiers();
                }
                Observable items2 = Observable.fromIterable(modifierGroup.getModifierItems());
                ModifierFilter modifierFilter4 = new ModifierFilter(6, store3);
                return (List) items2.filter(modifierFilter4).toList().blockingGet();
            }
        }
    }

    @Override
    public final boolean test(Object obj) {
        // The cast depends on mode: 2 and 5 expect a String, 3 and 6 a ModifierItem, and all
        // others an Integer. A mismatched element throws ClassCastException.
        switch (mode) {
            case 1:
                return Integer.valueOf(((Integer) obj).intValue()).toString().equals(store.getId());
            case 2:
                return ((String) obj).equals(store.getId());
            case 3:
                ModifierItem modifierItem = (ModifierItem) obj;
                Observable locations = Observable.fromIterable(modifierItem.getAttributes().getExcludedLocations());
                ModifierFilter modifierFilter = new ModifierFilter(4, store);
                // True when any of the item's excluded locations equals the store id; an empty
                // list gives false.
                return ((Boolean) locations.any(modifierFilter).blockingGet()).booleanValue();
            case 4:
                return Integer.valueOf(((Integer) obj).intValue()).toString().equals(store.getId());
            case 5:
                return ((String) obj).equals(store.getId());
            case 6:
                ModifierItem modifierItem2 = (ModifierItem) obj;
                Observable locations2 = Observable.fromIterable(modifierItem2.getAttributes().getExcludedLocations());
                ModifierFilter modifierFilter2 = new ModifierFilter(7, store);
                return ((Boolean) locations2.any(modifierFilter2).blockingGet()).booleanValue();
            case 7:
                return Integer.valueOf(((Integer) obj).intValue()).toString().equals(store.getId());
            default:
                return Integer.valueOf(((Integer) obj).intValue()).toString().equals(store.getId());
        }
    }
}
