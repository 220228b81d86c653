/*
 * Matches store locations against the given store, with the type number choosing what the argument
 * is and what is returned. Type 0 compares a single location with the store id as a string, while
 * type 1 and any unlisted type first turn a number into whole-number text. Type 2 asks whether a
 * modifier item excludes the store, and type 3 returns a modifier group's items that are excluded
 * at the store, building on types 0 and 2. Results come back as Any, so callers cast them to
 * Boolean or List.
 */
package app.combo

import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.Store
import io.reactivex.Observable

/**
 * NOTE: This filter can be used to check either a modifier item or modifier group locations
 */
class StoreLocationFilter(private val type: Int, private val store: Store?) :
    (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (type) {
            // A location of 12.0 becomes "12" before the comparison; with no store the result is
            // false.
            1 -> {
                (p1 as Number).toInt().toString() == store?.id
            }
            2 -> {
                Observable.fromIterable((p1 as ModifierItem).attributes.excludedLocations)
                    .any { StoreLocationFilter(1, store)(it) as Boolean }
                    .blockingGet()
            }
            3 -> {
                val modifierGroup = p1 as ModifierGroup
                // Without a store nothing is excluded.
                if (store == null)
                    ArrayList<ModifierItem>()
                else {
                    // the whole group is excluded at this store
                    val groupExcluded = Observable.fromIterable(modifierGroup.excludedLocations)
                        .any { StoreLocationFilter(0, store)(it) as Boolean }
                        .blockingGet()
                    // When the group itself lists the store, every modifier of the group is
                    // returned, so callers treat all of them as excluded.
                    if (groupExcluded) {
                        modifierGroup.modifiers
                    } else {
                        val modifierItems = Observable.fromIterable(modifierGroup.modifierItems)
                            .filter { StoreLocationFilter(2, store)(it) as Boolean }
                            .toList()
                            .blockingGet()
                        modifierItems
                    }
                }
            }
            0 -> {
                (p1 as String) == store?.id
            }
            else -> {
                (p1 as Number).toInt().toString() == store?.id
            }
        }
    }
}
