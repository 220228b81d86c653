/*
 * Keeps the shopping cart in the "Cache" SharedPreferences: the cart list as JSON under
 * CartMenuItems and a total item count under CartQuantity. Every read and write goes through
 * preferences, which must be assigned before any accessor runs. updateCartAsync reads and parses
 * the list off the main thread and hands it to a callback on the main thread. saveCartQuantity
 * recomputes the count from a list plus any coupon or campaign item. areCombosEqual compares the
 * combo at one index of two lists component by component, so callers can tell whether two cart
 * entries hold the same choices.
 */
package app.core

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.MenuItemCombo
import com.ixravel.solosdk.api.models.objects.ModifierItem
import dispatch.ContextSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CartCache {
    const val cacheName = "Cache"
    val contextSource = ContextSource(9)

    /** The "Cache" preferences, assigned by BaseApplication on every start. */
    @JvmField
    @Volatile
    var preferences: SharedPreferences? = null

    /**
     * Throws NullPointerException if read before preferences is assigned. The JVM names keep these
     * accessors from clashing with the explicit getPrefs() declared below.
     */
    @get:JvmName("prefsValue")
    @set:JvmName("setPrefsValue")
    var prefs: SharedPreferences
        get() = preferences!!
        set(value) {
            preferences = value
        }

    /**
     * Renamed for the same reason, so it does not clash with getSharedPrefs().
     */
    @get:JvmName("sharedPrefsValue")
    val sharedPrefs: SharedPreferences
        get() = prefs

    /**
     * Java-facing accessor; both static getters return the same object as prefs.
     */
    @JvmStatic
    fun getPrefs(): SharedPreferences = prefs

    @JvmStatic
    fun getSharedPrefs(): SharedPreferences = prefs

    /**
     * Returns true only when both lists have the same size and the combos at index have the same
     * nonzero number of components, each of which matches: same item counts, same selected flags
     * by position, case-insensitively equal ids for selected items, and matching modifier
     * selections. index must be valid in both lists.
     */
    @JvmStatic
    fun areCombosEqual(
        listCartItem: MutableList<MenuItemCombo>,
        cartItem: MutableList<MenuItemCombo>,
        index: Int
    ): Boolean {
        var result = false
        // once a modifier group comparison has failed, later groups are no longer compared
        var modifierMismatch = false
        // Maps each component id to whether that component matched; components sharing an id keep
        // only the last verdict.
        val map: HashMap<String, Boolean> = hashMapOf()
        if (listCartItem.size == cartItem.size) {
            if (listCartItem[index].components.isEmpty()) return false
            if (cartItem[index].components.isEmpty()) return false
            if (listCartItem[index].components.size != cartItem[index].components.size) return false
            for (i in 0 until listCartItem[index].components.size) {
                result = true
                // If either side has no items, the component matches only when both are empty.
                if (listCartItem[index].components[i].items.isEmpty() ||
                    cartItem[index].components[i].items.isEmpty()
                ) {
                    if (cartItem[index].components[i].items.size != listCartItem[index].components[i].items.size) {
                        result = false
                        return false
                    }
                } else {
                    if (listCartItem[index].components[i].items.size != cartItem[index].components[i].items.size) {
                        result = false
                        return false
                    }

                    for (j in 0 until listCartItem[index].components[i].items.size) {
                        // Selected flags must agree at each position; pairs where both are
                        // unselected are not compared further.
                        if (listCartItem[index].components[i].items[j].selected != cartItem[index].components[i].items[j].selected) {
                            result = false
                            break
                        }
                        if (listCartItem[index].components[i].items[j].selected &&
                            cartItem[index].components[i].items[j].selected
                        ) {
                            // Ids are compared ignoring case, so "abc" equals "ABC".
                            if (listCartItem[index].components[i].items[j].id.equals(
                                    cartItem[index].components[i].items[j].id,
                                    true
                                )
                            ) {
                                // As with items, an item with no modifier groups matches only one
                                // that also has none.
                                if (listCartItem[index].components[i].items[j].modifierGroups.isEmpty() ||
                                    cartItem[index].components[i].items[j].modifierGroups.isEmpty()
                                ) {
                                    if (cartItem[index].components[i].items[j].modifierGroups.size !=
                                        listCartItem[index].components[i].items[j].modifierGroups.size
                                    ) {
                                        result = false
                                        break
                                    }
                                } else {
                                    if (listCartItem[index].components[i].items[j].modifierGroups.size !=
                                        cartItem[index].components[i].items[j].modifierGroups.size
                                    ) {
                                        result = false
                                        break
                                    }
                                    for (k in 0 until listCartItem[index].components[i].items[j].modifierGroups.size) {
                                        val list1: HashSet<String> = hashSetOf()
                                        val list2: HashSet<String> = hashSetOf()
                                        val selectedModifiers1: ArrayList<ModifierItem> =
                                            arrayListOf()
                                        val selectedModifiers2: ArrayList<ModifierItem> =
                                            arrayListOf()
                                        for (c in 0 until cartItem[index].components[i].items[j].modifierGroups[k].modifierItems.size) {
                                            val modifier1 =
                                                listCartItem[index].components[i].items[j].modifierGroups[k].modifierItems[c]
                                            val modifier2 =
                                                cartItem[index].components[i].items[j].modifierGroups[k].modifierItems[c]
                                            // A modifier counts as chosen only if it is selected
                                            // with a nonzero quantity; ids go into sets, so their
                                            // order within the group does not matter.
                                            if (modifier1.attributes.isSelected && modifier1.attributes.quantity != 0) {
                                                list1.add(modifier1.id)
                                                selectedModifiers1.add(modifier1)
                                            }
                                            if (modifier2.attributes.isSelected && modifier2.attributes.quantity != 0) {
                                                list2.add(modifier2.id)
                                                selectedModifiers2.add(modifier2)
                                            }
                                        }
                                        if (!modifierMismatch) {
                                            result =
                                                list1.size == list2.size && list1.containsAll(list2)
                                            if (!result)
                                                modifierMismatch = true
                                            else {
                                                for (item1 in selectedModifiers1) {
                                                    for (item2 in selectedModifiers2) {
                                                        if (item1.attributes.quantity != item2.attributes.quantity) {
                                                            modifierMismatch = true
                                                            result = false
                                                            break
                                                        }
                                                    }
                                                    if (!result)
                                                        break
                                                }
                                            }
                                        }
                                    }

                                }
                            } else {
                                result = false
                                break
                            }
                        }
                    }
                }

                // result starts true for each component, so a component with nothing to compare
                // counts as matching.
                val bool = if (result) true else false
                map[listCartItem[index].components[i].id] = bool

            }
        } else {
            return false
        }

        // Any component marked false makes the whole comparison false.
        if (map.size > 0) {
            for (item in map.values) {
                //check if any values from map is false then return false
                if (item) continue else return false
            }
            return true
        }
        return result
    }

    @JvmStatic
    fun updateCartAsync(callback: Function1<ArrayList<MenuItem>?, Unit>) {
        // Parsing runs on Dispatchers.Default and the callback is posted to Dispatchers.Main, so
        // callers can update UI from it.
        GlobalScope.launch(contextSource.context()) {
            withContext(Dispatchers.Default) {
                // No cart stored yet is an empty cart, so the first item added reaches the callback.
                val menuItems = sharedPrefs.getString("CartMenuItems", "[]")
                // An empty stored string ends the work without calling callback.
                if (menuItems == null || menuItems.isEmpty()) return@withContext
                var cartList: ArrayList<MenuItem>? = null
                val gson = Gson()
                val type = object : TypeToken<ArrayList<MenuItem>>() {}.type
                // The TypeToken tells Gson to build an ArrayList<MenuItem>, since the generic
                // element type is erased at runtime.
                cartList = gson.fromJson(menuItems, type)
                GlobalScope.launch(Dispatchers.Main) {
                    callback(cartList)
                }
            }
        }
    }

    /** Runs the task with the stored cart, as updateCartAsync does. */
    @JvmStatic
    fun withCart(callback: Function1<ArrayList<MenuItem>?, Unit>) = updateCartAsync(callback)

    /**
     * Another name for updateCartAsync, like withCart.
     */
    @JvmStatic
    fun execute(callback: Function1<ArrayList<MenuItem>?, Unit>) = updateCartAsync(callback)

    @JvmStatic
    fun getCartQuantity(): Int {
        // Returns 0 until saveCartQuantity has stored a value.
        return sharedPrefs.getInt("CartQuantity", 0)
    }

    /**
     * Stores the sum of every item's quantity. The coupon item is added only when both a coupon
     * code and its item are set, and the campaign item only when the promo, the promotion and its
     * item are all set. Example: quantities 2 and 1 plus a coupon item of 1 store 4.
     */
    @JvmStatic
    fun saveCartQuantity(menuItems: MutableList<MenuItem>) {
        var quantity = 0
        menuItems.forEach { quantity += it.attributes.quantity }
        if (AppPreferences.getInstance().couponCode != null && AppPreferences.getInstance().couponMenuItem != null) {
            quantity += AppPreferences.getInstance().couponMenuItem!!.attributes.quantity
        }
        if (AppPreferences.getInstance().campaignPromo != null && AppPreferences.getInstance().campaignPromotion != null && AppPreferences.getInstance().campaignPromotionMenuItem != null) {
            quantity += AppPreferences.getInstance().campaignPromotionMenuItem!!.attributes.quantity
        }
        val edit = sharedPrefs.edit()
        edit.putInt("CartQuantity", quantity)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        edit.apply()
    }

}
