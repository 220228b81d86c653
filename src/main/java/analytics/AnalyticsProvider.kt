/*
 * Static helpers, exposed to Java through @JvmStatic, that read the app's preference and customer
 * singletons and a menu item's modifier groups. The pricing calls are meant to be chained: a
 * caller walks one of the group iterators and passes each ModifierItem to addModifierPrice or
 * getDemiQuantity, handing the previous result back in as total or count. Nothing here keeps state
 * between calls.
 */
package analytics

import android.os.Bundle
import app.core.AppPreferences
import app.core.CustomerSession
import com.google.gson.JsonObject
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierItem
import java.util.Locale

/**
 * The cart's pricing helpers over a menu item's groups: the sizes (demi prices), the sides (fries)
 * and the sauces (drinks), the selected store whose prices apply, and the JSON and bundle helpers
 * of the order body and the sign-in arguments.
 */
object AnalyticsProvider {
    /**
     * Null when no order store is chosen, since the safe call stops at a missing orderStore.
     */
    @JvmStatic
    fun getStoreCode(): String? = AppPreferences.getInstance().orderStore?.id

    @JvmStatic
    fun getDemiPriceCount(menuItem: MenuItem): Int = menuItem.sizes.modifierItems.size

    @JvmStatic
    fun demiPricesIterator(menuItem: MenuItem): Iterator<*> = menuItem.sizes.modifierItems.iterator()

    @JvmStatic
    fun sidesIterator(menuItem: MenuItem): Iterator<*> = menuItem.fries.modifierItems.iterator()

    @JvmStatic
    fun saucesIterator(menuItem: MenuItem): Iterator<*> = menuItem.drinks.modifierItems.iterator()

    /** One accumulation step: a total of 2.5 and a modifier of 1.0 give 3.5. */
    @JvmStatic
    fun addModifierPrice(modifierItem: ModifierItem, total: Double): Double = total + modifierItem.attributes.price

    /** Running count of a group's chosen units: the modifier's quantity added to the count so far. */
    @JvmStatic
    fun getDemiQuantity(modifierItem: ModifierItem, count: Int): Int = count + modifierItem.attributes.quantity

    @JvmStatic
    fun getModifierPrice(modifierItem: ModifierItem): Double = modifierItem.attributes.price

    /** Puts the value formatted with the pattern (for example "%.2f") as a number: 3.14159 gives 3.14. */
    @JvmStatic
    fun addFormattedProperty(locale: Locale, format: String, args: Array<Any?>, json: JsonObject, key: String) {
        // The pattern's output is parsed back to a Double, so the JSON gets a number rather than
        // text.
        json.addProperty(key, String.format(locale, format, *args).toDouble())
    }

    /** The signed-in customer, whose loyalty points are asked for. */
    @JvmStatic
    fun getLoyaltyIdentifier(): String? = CustomerSession.getInstance().getCustomer()?.id

    /**
     * If key and key2 are equal, the second put replaces the first, leaving one entry.
     */
    @JvmStatic
    fun createArguments(key: String, key2: String, value: Boolean, value2: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putBoolean(key, value)
        bundle.putBoolean(key2, value2)
        return bundle
    }
}
