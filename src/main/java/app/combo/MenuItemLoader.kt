/*
 * Builds the full menu item for the combo screen from locally stored JSON and writes it into the
 * shared view state. load() reads the item JSON from the database or a cached file, parses it and
 * fills in its category. It then resolves the item's allergens, ingredients and modifier groups
 * from their own DAO rows, converting each with the saved language tag. Each group's modifier
 * items are filtered by the item's exclusions and by the order store's excluded locations, then
 * ordered, and the group is kept either as the sizes group or as an ordinary group. When the item
 * is complete, control passes either to a UI runnable for combos without entries or to
 * MenuItemNormalizer on a background dispatcher.
 */
package app.combo

import app.callbacks.ComboSelectionManager
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import app.core.MenuHelper
import app.coroutines.DispatcherProvider
import app.loyalty.CategoryComparator
import app.util.GsonProvider
import util.ViewUtils
import com.ixravel.combo.ComboMealActivity
import com.ixravel.database.AppDatabase
import com.ixravel.database.entities.MenuCategoryEntity
import com.ixravel.solosdk.api.models.objects.Allergen
import com.ixravel.solosdk.api.models.objects.AllergenCdn
import com.ixravel.solosdk.api.models.objects.Ingredient
import com.ixravel.solosdk.api.models.objects.IngredientCdn
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn
import com.ixravel.solosdk.api.models.objects.ModifierGroupType
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn
import io.reactivex.Observable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedList

class MenuItemLoader(private val viewState: ComboSelectionManager, private val itemId: String) {
    /**
     * Every DAO query and blockingGet call runs synchronously on the calling thread; only the
     * final normalizer step is handed to a coroutine.
     */
    fun load() {
        val modifierGroups : LinkedList<ModifierGroup>
        val database: AppDatabase = AppDatabase.getInstance()
        // Any exception while reading, including one from the database lookup, falls back to the
        // cached JSON for itemId.
        val jsonString : String = try {
            // When the application key equals this fixed key, ignoring case, the database is
            // skipped and only the cached file is read.
            if (AppUtils.getApplicationKey().equals("7r5YQwmSgZCtM0ux",true)) {
                AppUtils.readCachedJson( (viewState.activity as ComboMealActivity).applicationContext,itemId)
            }else {
                val storeId = ViewUtils.getApplicationId()
                // A missing row or null data also falls back to the cached JSON.
                database.menuItemDao().getMenuItem(
                    storeId,
                    itemId)?.data ?: AppUtils.readCachedJson( (viewState.activity as ComboMealActivity).applicationContext, itemId )
            }
        }catch (e :Exception) {
            AppUtils.readCachedJson( (viewState.activity as ComboMealActivity).applicationContext, itemId )
        }
        // Only non-empty JSON is parsed; otherwise the item is reported as no longer available.
        if (jsonString.length > 0){
            // This is the same id used as storeId above, and it scopes every later DAO query.
            val applicationKey = ViewUtils.getApplicationId()
            val item :MenuItem = GsonProvider.getGson().fromJson(jsonString, MenuItem::class.java)
            MenuHelper.parseCustomField(item)
            // The item is stored before enrichment, so the apply block below changes the same
            // object that viewState holds.
            viewState.menuItem = item

            // A category the caller already set is kept; otherwise it is found through this item's
            // menu-category-item row, whose third component is used as the category id.
            if (viewState.menuCategory == null) {
                val categoryId = database.menuCategoryItemDao().getByMenuItemId(applicationKey, itemId).component3()

                val category = database.menuCategoryDao().getById(applicationKey, categoryId)
                viewState.menuCategory = MenuCategoryEntity.toDomain(category)
            }

            viewState.menuItem?.apply {
                // allergens

                val allergens: MutableList<Allergen> = LinkedList()


                // Rows are fetched for the item's allergen ids; ids that have no row are dropped.
                database.allergenDao().getAllergens(applicationKey,allergensIds.toTypedArray()).forEach {
                    allergens.add(
                        AllergenCdn.convert(
                            GsonProvider.getGson().fromJson(it.data,AllergenCdn::class.java),
                            AppHelper.getInstance3().savedLanguageTag
                        )
                    )
                }
                // sort allergens
                allergens.sortWith(CategoryComparator(10))
                this.allergens = allergens


                val items : MutableList<Ingredient> = LinkedList()
                val ingredientMap  = HashMap<String, Ingredient>()
                // Keying by ingredientId lets each returned row be matched back to the item's own
                // entry; a null ingredientId throws here.
                ingredientIds.forEach { ingredientMap[it.ingredientId!!] = it }
                // ingredients
                database.ingredientDao().getIngredients(applicationKey,ingredientMap.keys.toTypedArray()).forEach {
                    val ingredientCdn = GsonProvider.getGson().fromJson(it.data,IngredientCdn::class.java)
                    val ingredient = IngredientCdn.convert(ingredientCdn,AppHelper.getInstance3().savedLanguageTag)
                    // The converted ingredient takes the id of the item's own entry, not the row's
                    // id; a returned row whose id was not requested would throw.
                    ingredient.id = ingredientMap[ingredientCdn.id]!!.id
                    items.add(ingredient)
                }
                // sort ingredients
                items.sortWith(CategoryComparator(11))

                this.ingredients = items

                // This starts as an empty group, so sizes is set even when no SIZES group exists;
                // if several SIZES groups come back, the last one processed wins.
                var sizes : ModifierGroup = ModifierGroup()
                modifierGroups = LinkedList()

                // A later entry with the same id replaces an earlier one.
                val modifierGroupMap  = HashMap<String, ModifierGroup>()
                this.modifierGroupIds.forEach {it ->
                    modifierGroupMap[it.id] = it
                }

                // Groups are processed in the order the DAO returns them, which is why the list is
                // sorted afterwards; group ids that have no row are skipped.
                database.modifierGroupDao().getModifierGroups(applicationKey,modifierGroupMap.keys.toTypedArray()).forEach {

                    val modifierGroupCdn = GsonProvider.getGson().fromJson(it.data,ModifierGroupCdn::class.java)
                    MenuHelper.parseModifierGroupCustomField(modifierGroupCdn)
                    val modifierItems : MutableList<ModifierItem> = LinkedList()
                    // modifier items of the group
                    val modifierIds = modifierGroupMap[modifierGroupCdn.id]!!.modifiers

                    val ids = java.util.ArrayList<String>()

                    //filter excluded modifiers
                    val excludedModifiers = modifierGroupMap[modifierGroupCdn.id]!!.excludeModifiers
                    // The excluded ids are turned into strings so they can be compared with the
                    // modifier ids.
                    val excludedHashSet = excludedModifiers.mapTo(java.util.HashSet(), { it.toString() })
                    val store = AppPreferences.getInstance().orderStore

                    // ids of the group's items that are excluded at the order store
                    val excludedItemsByLocationId = Observable.fromArray(modifierGroupMap[modifierGroupCdn.id])
                        .map(StoreLocationFilter(3, store))
                        .flatMapIterable { it as List<ModifierItem> }
                        .map { it.id }
                        .toList()
                        .blockingGet()
                    // For the order store, StoreLocationFilter type 3 reports all of the group's
                    // modifiers when the group itself is excluded there, otherwise the group's
                    // items that exclude that store, and nothing when no store is set.
                    excludedHashSet.addAll(excludedItemsByLocationId)

                    // Display order is a modifier's position in the item's full list, gaps
                    // included: for [A, B, C] with B excluded, A gets 0 and C gets 2; for
                    // duplicates, indexOf gives the first position.
                    val modifierIndexMap = HashMap<String, Int>()

                    modifierIds.forEach { modifier ->
                        if (!excludedHashSet.contains(modifier.id)) {
                            ids.add(modifier.id!!)
                            modifierIndexMap[modifier.id!!] = modifierIds.indexOf(modifier)
                        }

                    }

                    // Only the kept ids are fetched. An item is preselected exactly when its
                    // minimum is 1, so a minimum of 0 or 2 leaves it unselected.
                    database.modifierItemDao().getModifierItems(applicationKey,ids.toTypedArray()).map {
                        ModifierItemCdn.convert(GsonProvider.getGson().fromJson(it.data,ModifierItemCdn::class.java),AppHelper.getInstance3().savedLanguageTag)
                    }.forEach{ modifierItemJson ->
                        modifierItemJson.attributes.isSelected = modifierItemJson.attributes.minimum == 1
                        // Items without a recorded index keep the display order from their JSON.
                        if (modifierIndexMap.containsKey(modifierItemJson.id) && modifierIndexMap[modifierItemJson.id] != null) {
                            modifierItemJson.attributes.displayOrder = modifierIndexMap[modifierItemJson.id]!!
                        }
                        // filter excluded locations
                        if (store != null) {
                            // Type 4 reaches the filter's default branch, so each excluded
                            // location is compared with the store id as a whole number.
                            val excludedFilteredModifierItems = Observable.fromIterable(modifierItemJson.attributes.excludedLocations)
                                .any { StoreLocationFilter(4, store)(it) as Boolean }
                                .blockingGet()
                            // return@forEach skips only this item, dropping a modifier whose
                            // excluded locations include the order store.
                            if(excludedFilteredModifierItems) return@forEach
                        }
                        modifierItems.add(modifierItemJson)
                    }
                    // sort modifier items
                    modifierItems.sortWith(CategoryComparator(12))

                   // The item's own group entry then overrides the limits and settings that come
                   // from the converted group.
                   val modifierGroupJson = ModifierGroupCdn.convert(modifierGroupCdn,AppHelper.getInstance3().savedLanguageTag)

                    // copy attributes from the item's modifier group
                    val modifierGroupMapLocal = modifierGroupMap[modifierGroupJson.id]
                    // When the item has no entry for this group, the converted values stay.
                    if (modifierGroupMapLocal != null){
                        modifierGroupJson.attributes.minimum = modifierGroupMapLocal.min
                        modifierGroupJson.attributes.maximum = modifierGroupMapLocal.max
                        modifierGroupJson.attributes.displayOrder = modifierGroupMapLocal.displayOrder
                        modifierGroupJson.attributes.freeModifiersCount = modifierGroupMapLocal.freeModifiersCount
                        // The group gets a new list holding the entry's default modifiers.
                        modifierGroupJson.setDefaultModifiers(ArrayList(modifierGroupMapLocal.defaultModifiers))
                        modifierGroupJson.attributes.visibilityConfig = modifierGroupMapLocal.visibilityConfig
                    }

                    modifierGroupJson.setModifierItems(modifierItems)

                    if ("1rxNKNuk2rf" == "1") {
                        modifierGroupJson.modifierItems.forEach { modifierItem ->
                            modifierGroupJson.defaultModifiers.forEach { defaultModifierId ->
                                if (modifierItem.id.equals(defaultModifierId,true)) {
                                    modifierItem.attributes.quantity = 1
                                    modifierItem.attributes.isSelected = true
                                }
                            }
                        }
                    }

                    // The group type comes from the database row, not from the parsed JSON.
                    val type = it.type
                    if (type ==  ModifierGroupType.SIZES.value) {
                        sizes = modifierGroupJson
                    }else {
                        modifierGroups.add(modifierGroupJson)
                    }
                }
                this.sizes = sizes

                // sort groups
                modifierGroups.sortWith(CategoryComparator(13))
                this.modifierGroups = modifierGroups
                // combo without items
                val menuItem = viewState.menuItem
                // A combo with no combo entries is handed to the activity's UI thread instead of
                // being normalized.
                if(menuItem != null && menuItem.isCombo && menuItem.combo.size <= 0){
                    val activity = ((viewState.activity as ComboMealActivity))
                    activity.runOnUiThread(ComboMealUiRunnable(activity, 2))
                }else {
                    // load returns without waiting; MenuItemNormalizer runs on the dispatcher
                    // supplied by viewState.cache, which must implement DispatcherProvider.
                    GlobalScope.launch(
                        (viewState.cache as DispatcherProvider).dispatcher(),
                        block = { MenuItemNormalizer(viewState).invoke() })
                }
            }
        }else {
            (viewState.activity as ComboMealActivity).showError(
                AppPreferences.getInstance().translate("item_no_longer_available") )
        }
    }
}
