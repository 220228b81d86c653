/*
 * Drives an order-details screen that can copy a past order back into the cart: it fetches single
 * orders and order history over the API, replays each cart item through processCart, and rebuilds
 * each item's modifier groups from the local database in buildMenuItem. Network results go to
 * callback objects that are handed this presenter, and background work runs on new single-thread
 * executors, so fields such as cartItems, cartIndex, store, address and order are state shared
 * with those collaborators. order is lateinit and must be assigned before loadOrderDetails,
 * processCart or assignDriver run. processCart walks cartItems one index at a time, skipping
 * promotional items by recursion and handing the rest to MenuItemTask. The companion adds static
 * helpers for the view cast, status filtering and realtime driver subscriptions.
 */
package app.cart

import app.cart.checkout.IntegrationHandler
import app.api.ApiClient
import app.api2.OrderApi
import util.ViewUtils
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import app.core.MenuHelper
import app.menuitem.load.MenuItemTask
import app.realtime.RealtimeManager
import app.session.ApiConfig
import app.ui.BaseFragment
import app.ui.ScreenView
import app.util.GsonProvider
import com.ixravel.database.AppDatabase
import com.ixravel.database.entities.MenuItemDb
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Allergen
import com.ixravel.solosdk.api.models.objects.AllergenCdn
import com.ixravel.solosdk.api.models.objects.Employee
import com.ixravel.solosdk.api.models.objects.Ingredient
import com.ixravel.solosdk.api.models.objects.IngredientCdn
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsTransaction
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn
import com.ixravel.solosdk.api.models.objects.ModifierGroupType
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.objects.VisibilityConfig
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule
import com.ixravel.solosdk.api.models.objects.combo.ComboItemMain

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class CartPresenter(orderView: OrderDetailsView) {
    /**
     * Stored as BaseFragment but cast back to OrderDetailsView or ScreenView at each use, so the
     * object passed in must implement all of these types; a mismatch throws ClassCastException
     * here at construction or at the later cast.
     */
    @JvmField val view: BaseFragment = orderView as BaseFragment
    @JvmField var ready = true
    @JvmField var employee: Employee? = null

    ////Cart items relates
    @JvmField var cartItems: ArrayList<MenuItem> = ArrayList()
    /**
     * Cursor into cartItems used by processCart; it advances past promotional items and goes back
     * to 0 once it passes the end of the list.
     */
    @JvmField var cartIndex = 0
    @JvmField val menuItems = ArrayList<ComboItemMain>()
    @JvmField var store: Store? = null
    @JvmField var loading = false
    @JvmField val statusList = ArrayList<Rating>()
    @JvmField val promotions: ArrayList<String> = ArrayList()
    @JvmField var address: Address? = null
    @JvmField var message: String? = ""

    @JvmField var itemIds = ArrayList<OrderHistory>()
    @JvmField val categoryIds = ArrayList<String>()
    @JvmField var pendingItems = ArrayList<OrderStatus>()
    @JvmField val ignoredIds = ArrayList<MenuCategory>()

    @JvmField val cache = HashMap<Any, Any>()
    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException,
     * which loadOrderDetails, processCart and assignDriver would all hit.
     */
    lateinit var order: OrderDetails
    @JvmField var database: AppDatabase? = null
    /**
     * Scanned in order by findAlrajhiTransaction and findLoyaltyRedeemTransaction; while it is
     * null both of them return null.
     */
    @JvmField var loyaltyTransactions: ArrayList<LoyaltyPointsTransaction>? = null

    init {
        // Registers this presenter with the view as soon as it is built, before any of the load
        // methods can run.
        orderView.setPresenter(this)
    }

    /**
     * Marks the item as a reorder and adds it to the stored cart; the quantity is read before
     * adding, which is what lets the oldSize check detect the first item going into an empty cart.
     */
    fun addToCart(item: MenuItem) {
        item.attributes.setReorder(true)
        val oldSize: Int = AppPreferences.getInstance().cartQuantity
        (view as OrderDetailsView).hideProgress()
        AppPreferences.getInstance().addToCart(item)
        val mukafaaTX = AppPreferences.getInstance().mukafaaTransactionId
        // A non-empty stored transaction id is reset locally first and then cancelled through the
        // API with IntegrationHandler, so after this cart change the id is no longer held in
        // preferences.
        if (mukafaaTX != null && mukafaaTX.isNotEmpty()) {
            AppPreferences.getInstance().resetMukafaaTransaction()
            ApiClient.getInstance().cancelTransaction(mukafaaTX, IntegrationHandler(1))
        }
        // Only the move from an empty cart starts the expiry: quantity 0 before the add calls
        // setCartExpiry, while adding to a cart that already held 2 leaves it untouched. The view
        // must also be a ScreenView.
        if (oldSize == 0) {
            (view as ScreenView).setCartExpiry()
        }
    }

    /**
     * Starts CategoryLoader with the last order id on its own thread, then asynchronously
     * refetches order with its items, campaign promotion and combo data; ReorderCallback receives
     * the two id sets and the builder created here.
     */
    fun loadOrderDetails() {
        val lastOrderId = ViewUtils.getLastOrderId()
        database = AppDatabase.getInstance()
        Executors.newSingleThreadExecutor().execute(CategoryLoader(this, lastOrderId))
        // Cleared before the fetch so promotions from an earlier load do not mix with those of the
        // new response.
        promotions.clear()
        val promoItemIds = HashSet<String>()
        val comboItemIds = HashSet<String>()
        // This local builder shadows the itemIds field; the callback gets the builder, and the
        // field is not touched by this method.
        val itemIds = StringBuilder()
        val apiClient = ApiClient.getInstance()
        // Reads the lateinit order, so order must already be set when this runs.
        val orderId = order.id
        val callback = ReorderCallback(this, comboItemIds, itemIds, promoItemIds)
        val headers = ApiConfig.instance.getHeaders()
        apiClient.enqueue(
            (apiClient.service as OrderApi).fetchOrder(
                headers,
                orderId,
                "items,campaign.promotion,combo-order,combos"
            ), callback
        )
    }

    /** One page of the customer's past orders, newest first; OrderCallback kind 3 lists them. */
    fun loadOrderHistory(customerId: String, page: String, size: String) {
        val apiClient = ApiClient.getInstance()
        // page is converted with toInt, so a non-numeric value throws NumberFormatException before
        // any request is sent; the sort direction is fixed to descending.
        apiClient.enqueue(
            (apiClient.service as app.api2.ApiService).listCustomerOrders(ApiConfig.instance.getHeaders(), customerId, "desc", page.toInt()),
            OrderCallback(this, 3)
        )
    }

    /**
     * Fetches one order with the wider include list (location, customer address, payments, loyalty
     * transactions, feedbacks, car) and passes silent, reorder and historyIndex straight to
     * OrderDetailsCallback, which decides how they are used.
     */
    fun fetchOrder(orderId: String, historyIndex: Int, silent: Boolean, reorder: Boolean) {
        val apiClient = ApiClient.getInstance()
        val callback = OrderDetailsCallback(this, silent, reorder, historyIndex)
        val headers = ApiConfig.instance.getHeaders()
        apiClient.enqueue(
            (apiClient.service as OrderApi).fetchOrder(
                headers,
                orderId,
                "items,location,customerAddress,campaign.promotion,payments,loyalty-points-transactions,feedbacks,car,combos,combo-order"
            ), callback
        )
    }

    /**
     * Returns the first transaction whose provider equals the matched name ignoring case, skipping
     * entries with null attributes or provider; null when the list is null, empty or holds no
     * match.
     */
    fun findAlrajhiTransaction(): LoyaltyPointsTransaction? {
        loyaltyTransactions?.let {
            for (transaction in it) {
                if (transaction.attributes != null && transaction.attributes.provider != null && "alrajhi".equals(transaction.attributes.provider, true)) {
                    return transaction
                }
            }
        }
        return null
    }

    /**
     * Like findAlrajhiTransaction but the type must also equal redeem ignoring case; e.g. a list
     * holding an earn entry and then a redeem entry from that provider returns the second.
     */
    fun findLoyaltyRedeemTransaction(): LoyaltyPointsTransaction? {
        loyaltyTransactions?.let {
            for (transaction in it) {
                if (transaction.attributes != null && transaction.attributes.provider != null && "solo-loyalty".equals(transaction.attributes.provider, true) && transaction.attributes.type.equals("redeem", true)) {
                    return transaction
                }
            }
        }
        return null
    }

    /**
     * Restores store and order type from the order, then handles the cart item at cartIndex; it
     * re-enters itself once per promotional item, so a cart of promo, promo, plain recurses twice
     * before starting MenuItemTask for index 2, re-setting store and type on each call.
     */
    fun processCart() {
        ////Set order store
        AppPreferences.getInstance().setOrderStore(store)

        // Matching ignores case; an option outside the three lists sets no order type and leaves
        // whatever type was stored before. Only the delivery branch stores the address.
        if (order.deliveryOption.equals("to-go", true) ||
            order.deliveryOption.equals("pickup", true) ||
            order.deliveryOption.equals("امسك", true)
        ) {
            ////Set order type
            AppPreferences.getInstance().setOrderType(OrderType.PICKUP)
        } else if (order.deliveryOption.equals("dine-in", true) || order.deliveryOption.equals(
                "eat-in",
                true
            ) ||
            order.deliveryOption.equals("أكلت داخل", true)
        ) {
            ////Set order type
            AppPreferences.getInstance().setOrderType(OrderType.DINE_IN)
        } else if (order.deliveryOption.equals("deliver", true) || order.deliveryOption.equals(
                "ايصال",
                true
            )
        ) {
            ////Set order type
            AppPreferences.getInstance().setOrderType(OrderType.DELIVERY)
            ////Set order address
            AppPreferences.getInstance().setOrderAddress(address)
        }

        // Throws IndexOutOfBoundsException if cartItems is empty or cartIndex is past the end, so
        // callers need at least one item and a valid cursor.
        val menuItem = cartItems[cartIndex] as MenuItem
        if (menuItem.isPromo || menuItem.attributes.isPromotion) {
            ////Move on to the next cart item
            cartIndex++
            if (cartIndex < cartItems.size) {
                // Recursion depth equals the length of the run of consecutive promotional items,
                // one frame per item.
                processCart()
            } else {
                // Reset so the next pass starts at the first item; showLoading runs only when the
                // stored cart already holds items.
                cartIndex = 0
                ////Refresh the view when the cart has items
                if (AppPreferences.getInstance().cartMenuItems.isNotEmpty()) {
                    (view as OrderDetailsView).showLoading()
                }
            }
        } else {
            // A fresh single-thread executor is created per item, so each MenuItemTask runs on its
            // own thread with the item id and quantity taken from the order.
            val executor: Executor = Executors.newSingleThreadExecutor()
            executor.execute(
                MenuItemTask(
                    this, AppDatabase.getInstance(),
                    menuItem.attributes.itemId.toString(), menuItem.attributes.quantity
                )
            )
        }
    }

    /**
     * Returns the stored JSON for a menu item and records its category id in categoryIds as a side
     * effect; when the application key equals the literal below ignoring case, or when any step
     * throws, the view's translate result for the id is returned instead.
     */
    fun loadMenuItemData(database: AppDatabase, menuItemID: String): String? {
        var data: String?
        try {
            if (AppUtils.getApplicationKey().equals("YOUR_APP_KEY", true)) {
                return (view as OrderDetailsView).translate(menuItemID)
            }

            // The !! throws when no application is stored; that lands in the catch below and takes
            // the translate fallback.
            val applicationId = AppPreferences.getInstance().getApplication()!!.id
            val menuItem: MenuItemDb = database.menuItemDao().findMenuItem(applicationId, menuItemID)
            // Added on every successful lookup, so repeated calls for the same item add the same
            // category id again.
            categoryIds.add(menuItem.menuCategoryId)
            data = menuItem.data
        } catch (ex: Exception) {
            data = (view as OrderDetailsView).translate(menuItemID)
        }
        return data
    }

    /**
     * Rebuilds a menu item's modifier groups from the local database and returns them in display
     * order with defaults and visibility applied; on a null or empty payload, or any exception, it
     * returns an empty list. The size group is set on the parsed item but is not part of the
     * returned list.
     */
    fun buildMenuItem(menuItemId: Int): ArrayList<ModifierGroup> {
        val database = AppDatabase.getInstance()
        val data = loadMenuItemData(database, menuItemId.toString())
        if (!data.isNullOrEmpty()) {
            try {
                val applicationId = AppPreferences.getInstance().getApplication()!!.id

                ////Parse menu item
                val item = GsonProvider.getGson().fromJson(data, MenuItem::class.java)
                MenuHelper.parseCustomField(item)
                ////Build allergens
                val allergens = ArrayList<Allergen>()
                val allergenDbs = database.getAllergenDao()
                    .findAllergens(
                        applicationId,
                        item.allergensIds.toTypedArray()
                    )
                for (allergenDb in allergenDbs) {
                    allergens.add(
                        AllergenCdn.convert(
                            GsonProvider.getGson()
                                .fromJson(allergenDb.data, AllergenCdn::class.java),
                            AppHelper.getInstance3().savedLanguageTag
                        )
                    )
                }
                // Allergens are ordered by name ignoring case, so Milk sorts before nuts.
                Collections.sort(allergens) { a1, a2 -> a1.getName().compareTo(a2.getName(), true) }
                item.setAllergens(allergens)

                ////Create ingredients list for parsed item
                val ingredients =
                    LinkedList<Ingredient>()
                val ingredientsIds = ArrayList<String>()
                // Only the ids go to the DAO; the ingredient content comes from the stored rows.
                for (ingredient in item.ingredientIds) ingredientsIds.add(ingredient.id)

                val ingredientsDBs = database.getIngredientDao()
                    .findIngredients(
                        applicationId,
                        ingredientsIds.toTypedArray()
                    )
                // The !! throws if the DAO returns null, which the outer catch turns into an empty
                // result.
                for (ingredientDb in ingredientsDBs!!) {
                    ingredients.add(
                        IngredientCdn.convert(
                            GsonProvider.getGson()
                                .fromJson(ingredientDb.data, IngredientCdn::class.java),
                            AppHelper.getInstance3().savedLanguageTag
                        )
                    )
                }

                ////Sort by sortPosition
                Collections.sort(ingredients) { a1, a2 ->
                    Integer.compare(a1.attributes.displayOrder, a2.attributes.displayOrder)
                }
                ////Set ingredients
                item.ingredients = ingredients

                ////Build modifier groups
                var sizeGroup = ModifierGroup()
                val groups =
                    LinkedList<ModifierGroup>()
                // Keyed by group id from the item's own references; these entries later override
                // the database group's minimum, maximum, excluded and default modifiers.
                val sizeMap = HashMap<String, ModifierGroup>()
                for (group in item.modifierGroupIds) {
                    sizeMap[group.id] = group
                }

                // The map keys are the lookup ids, so a group referenced twice by the item is
                // queried once and keeps the settings of the last reference.
                val groupDBs = database.getModifierGroupDao()
                    .findModifierGroups(
                        applicationId,
                        sizeMap.keys.toTypedArray()
                    )
                for (groupDB in groupDBs!!) {
                    val group = GsonProvider.getGson()
                        .fromJson(groupDB.data, ModifierGroupCdn::class.java)
                    MenuHelper.parseModifierGroupCustomField(group)

                    val modifierItems =
                        LinkedList<ModifierItem>()
                    val modifierItemDBs = database.getModifierItemDao()
                        .findModifierItems(
                            applicationId,
                            group.attributes.modifiers.toTypedArray()
                        )
                    for (modifierItemDb in modifierItemDBs) {
                        val modifierItem = ModifierItemCdn.convert(
                            GsonProvider.getGson()
                                .fromJson(modifierItemDb.data, ModifierItemCdn::class.java),
                            AppHelper.getInstance3().savedLanguageTag
                        )
                        // Items with minimum 1 start selected before any default handling,
                        // regardless of the group's default list.
                        modifierItem.attributes.isSelected =
                            modifierItem.attributes.minimum == 1
                        modifierItems.add(modifierItem)
                    }

                    ////Sort modifier items by sort position
                    Collections.sort(
                        modifierItems,
                        Comparator { modifierItem1, modifierItem2 ->
                            Integer.compare(
                                modifierItem1.attributes.displayOrder,
                                modifierItem2.attributes.displayOrder
                            )
                        })

                    val clonedModifierGroup = ModifierGroupCdn.convert(
                        group,
                        AppHelper.getInstance3().savedLanguageTag
                    )
                    // When the item holds no reference for this group id, the database values are
                    // kept as converted.
                    val modifierGrp = sizeMap[clonedModifierGroup.id]
                    if (modifierGrp != null) {
                        clonedModifierGroup.attributes.minimum = modifierGrp.min
                        clonedModifierGroup.attributes.maximum = modifierGrp.max
                        // Cleared then refilled so the item's exclusions replace, rather than
                        // extend, the group's own.
                        clonedModifierGroup.excludeModifiers.apply { clear(); addAll(modifierGrp.excludeModifiers) }
                        clonedModifierGroup.setDefaultModifiers(
                            ArrayList(modifierGrp.defaultModifiers))
                    }
                    val modifierItemsCount = modifierItems.size
                    val excludeItems = ArrayList<ModifierItem>()
                    // Keeps items whose id matches no exclusion, comparing ignoring case against
                    // each exclusion's string form; e.g. items a, b, c with exclusion B keep a and
                    // c, still in display order.
                    for (i in 0 until modifierItemsCount) {
                        var isExcluded = false
                        for (x in 0 until clonedModifierGroup.excludeModifiers.size) {
                            if (modifierItems[i].id.equals(
                                    clonedModifierGroup.excludeModifiers[x].toString(),
                                    true
                                )
                            ) {
                                isExcluded = true
                                break
                            } else {
                                continue
                            }
                        }
                        if (!isExcluded) {
                            excludeItems.add(modifierItems[i])
                        } else {
                            continue
                        }
                    }
                    modifierItems.clear()
                    modifierItems.addAll(excludeItems)
                    clonedModifierGroup.modifierItems = modifierItems
                    // A group whose stored type is the sizes type becomes the size group; with
                    // more than one such group the last one processed wins, and with none the item
                    // keeps the empty ModifierGroup created above.
                    if (groupDB.type == ModifierGroupType.SIZES.value) {
                        sizeGroup = clonedModifierGroup
                    } else {
                        groups.add(clonedModifierGroup)
                    }
                }
                item.sizes = sizeGroup

                ////Sort groups
                Collections.sort(
                    groups,
                    Comparator { group1, group2 ->
                        Integer.compare(
                            group1.attributes.displayOrder,
                            group2.attributes.displayOrder
                        )
                    })

                // Assigned before filtering because the loop below reads item.modifierGroups.
                item.modifierGroups = groups

                ////Remove modifier groups without items
                val finalGroups = LinkedList<ModifierGroup>()
                // Groups emptied by exclusions, or with no stored items, are dropped here.
                for (modGroup in item.modifierGroups) {
                    if (modGroup.modifierItems.isNotEmpty()) finalGroups.add(modGroup)
                }
                ////Sort finalGroups
                Collections.sort(
                    finalGroups,
                    Comparator { group1, group2 ->
                        group1.attributes.displayOrder.compareTo(group2.attributes.displayOrder)
                    })

                // The first size in display order is selected whenever the size group has items.
                if (item.sizes.modifierItems.size > 0) {
                    (item.sizes.modifierItems[0] as ModifierItem).attributes.isSelected = true
                }
                item.modifierGroups = finalGroups
                ////Set default modifiers
                for (group in item.modifierGroups) {
                    // Only groups with items and a minimum above 0 get defaults. Listed defaults
                    // are selected in item order until maximum are chosen, e.g. maximum 2 with
                    // defaults a, b, c selects a and b; with no list, a minimum of exactly 1
                    // selects the first item.
                    val defaultModifiers = group.defaultModifiers
                    ////Check for default modifiers in modifier group
                    if (group.modifierItems.size > 0 && group.attributes.minimum > 0) {
                        if (defaultModifiers.size > 0) {
                            var selectedCount = 0
                            for (j in 0 until group.modifierItems.size) {
                                val mItem = group.modifierItems[j] as ModifierItem
                                // The count covers only defaults chosen in this loop; items
                                // preselected earlier for minimum 1 are not counted against
                                // maximum.
                                if (selectedCount < group.attributes.maximum) {
                                    ////Select default modifiers
                                    if (defaultModifiers.contains(mItem.id)) {
                                        (group.modifierItems[j] as ModifierItem).attributes.isSelected =
                                            true
                                        selectedCount++
                                    }
                                }
                            }
                        } else if (group.attributes.minimum == 1) {
                            ////Select first modifier as default selected
                            (group.modifierItems[0] as ModifierItem).attributes.isSelected = true
                        }
                    }
                }

                // Visibility is worked out after defaults so it follows the initial selection.
                // Only the size group's first rule is read: when it targets another group with
                // targetIs selected, initialValue becomes an empty string if that group has any
                // selected item and hidden otherwise.
                val sizesVisibilityConfig: VisibilityConfig? = item.sizes.attributes.visibilityConfig
                if (sizesVisibilityConfig != null) {
                    val sizeRules = sizesVisibilityConfig.rules
                    if (sizeRules != null && sizeRules.isNotEmpty()) {
                        val rule: VisibilityConfigRule = sizeRules[0]
                        val ruleTargetType = rule.targetType
                        if (ruleTargetType != null && ruleTargetType.equals(
                                "modifier-group",
                                true
                            )
                        ) {
                            for (group in item.modifierGroups) {
                                if (!item.sizes.id.equals(group.id)) {
                                    if (rule.targetId.equals(group.id)) {
                                        if (rule.targetIs != null && rule.targetIs.equals(
                                                "selected",
                                                true
                                            )
                                        ) {
                                            var selected = 0
                                            for (mItem in group.modifierItems) {
                                                if (mItem.attributes.isSelected) {
                                                    ++selected
                                                }
                                            }
                                            if (selected > 0) {
                                                item.sizes.attributes.visibilityConfig.initialValue =
                                                    ""
                                            } else {
                                                item.sizes.attributes.visibilityConfig.initialValue =
                                                    "hidden"
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // For every group only its first rule is read. A modifier-group target is checked
                // against the size group and then against the other groups; a modifier target is
                // checked against the ids selected elsewhere.
                for (group in item.modifierGroups) {
                    val visibilityConfig: VisibilityConfig? = group.attributes.visibilityConfig
                    if (visibilityConfig != null) {
                        val rules = group.attributes.visibilityConfig.rules
                        if (rules != null && rules.isNotEmpty()) {
                            val rule: VisibilityConfigRule = rules[0]
                            val targetType = rule.targetType
                            if (targetType != null) {
                                if (targetType.equals("modifier-group", true)) {
                                    if (!group.id.equals(item.sizes.id)) {
                                        // Applies when the rule targets the size group, deciding
                                        // by whether any size is selected.
                                        if (rule.targetId.equals(item.sizes.id)) {
                                            if (rule.targetIs != null && rule.targetIs.equals(
                                                    "selected",
                                                    true
                                                )
                                            ) {
                                                var selected = 0
                                                for (mItem in item.sizes.modifierItems) {
                                                    if (mItem.attributes.isSelected) {
                                                        ++selected
                                                    }
                                                }
                                                if (selected > 0) {
                                                    group.attributes.visibilityConfig.initialValue =
                                                        ""
                                                } else {
                                                    group.attributes.visibilityConfig.initialValue =
                                                        "hidden"
                                                }
                                            }
                                        }
                                    }
                                    ////Only the first group matching the rule target is checked
                                    for (groupItem in item.modifierGroups) {
                                        // The group's own id is excluded, so a rule pointing at
                                        // its own group sets nothing in this loop.
                                        if (!group.id.equals(groupItem.id) && rule.targetId.equals(groupItem.id)) {
                                            if (rule.targetIs != null && rule.targetIs.equals(
                                                    "selected",
                                                    true
                                                )
                                            ) {
                                                var selected = 0
                                                for (mItem in groupItem.modifierItems) {
                                                    if (mItem.attributes.isSelected) {
                                                        ++selected
                                                    }
                                                }
                                                if (selected > 0) {
                                                    group.attributes.visibilityConfig.initialValue = ""
                                                } else {
                                                    group.attributes.visibilityConfig.initialValue = "hidden"
                                                }
                                            }
                                            break
                                        }
                                    }
                                } else if (targetType.equals("modifier", true)) {
                                    // Collects at most one size, the first selected in order, plus
                                    // every selected item of the other groups; this group's own
                                    // selections are left out.
                                    val selectedModifiers = HashSet<String>()
                                    for (mItem in item.sizes.modifierItems) {
                                        if (mItem.attributes.isSelected) {
                                            selectedModifiers.add(mItem.id)
                                            break
                                        }
                                    }

                                    for (groupItem in item.modifierGroups) {
                                        if (group.id != groupItem.id) {
                                            for (mItem in groupItem.modifierItems) {
                                                if (mItem.attributes.isSelected) {
                                                    selectedModifiers.add(mItem.id)
                                                }
                                            }
                                        }
                                    }
                                    // With the target among the selections, targetIs selected sets
                                    // an empty string and any other targetIs sets hidden; e.g.
                                    // target m1, selected in another group, with targetIs selected
                                    // gives an empty string. A non-empty target that is not
                                    // selected sets hidden.
                                    if (rule.targetId != null && selectedModifiers.contains(rule.targetId)) {
                                        if (rule.targetIs != null && rule.targetIs.equals(
                                                "selected",
                                                true
                                            )
                                        ) {
                                            group.attributes.visibilityConfig.initialValue = ""
                                        } else {
                                            group.attributes.visibilityConfig.initialValue =
                                                "hidden"
                                        }
                                    } else if (!rule.targetId.isNullOrEmpty()) {
                                        group.attributes.visibilityConfig.initialValue = "hidden"
                                    }
                                }
                            }
                        }
                    }
                }

                // Returns a copy, so later changes to the returned list do not alter
                // item.modifierGroups.
                return ArrayList(item.modifierGroups)
            } catch (ex: Exception) {
                // Any parse or database failure is logged and falls through to the empty list
                // below.
                ex.printStackTrace()
            }
        }

        return ArrayList()
    }

    companion object {
        /**
         * Casts the stored fragment back to OrderDetailsView for callers that only hold the
         * presenter; throws ClassCastException if it is not one.
         */
        @JvmStatic
        fun getView(w: CartPresenter): OrderDetailsView {
            return w.view as OrderDetailsView
        }

        /**
         * Keeps, in input order, statuses whose time is non-null, non-empty and not the text null
         * in any case; e.g. times 10:05, null, NULL and empty keep only the first.
         */
        @JvmStatic
        fun filterTimedStatuses(list: List<OrderStatus>): ArrayList<OrderStatus> {
            val out = ArrayList<OrderStatus>()
            for (s in list) {
                if ((s.time == null) || (s.time.equals("null", true)) || (s.time.isEmpty())) {

                } else {
                    out.add(s)
                }
            }
            return out
        }

        /**
         * Does nothing unless the order is a delivery under either label. Without a driver id it
         * subscribes to the driver-assign channel for the merchant and order; with one it goes
         * straight to location updates. Reads w.order, so order must be set, and concept!! throws
         * when no concept is stored.
         */
        @JvmStatic
        fun assignDriver(w: CartPresenter, orderId: String) {
            if (!(w.order.deliveryOption.equals("deliver", true)) &&
                !(w.order.deliveryOption.equals("ايصال", true))
            ) return
            val realtime: RealtimeManager = RealtimeManager.instance
            if (w.order.driverId.isNullOrEmpty()) {
                realtime.subscribe(
                    String.format(
                        "solo:merchant-%s:order-%s:driver:assign",
                        AppPreferences.getInstance().concept!!.id,
                        orderId
                    ),
                    RealtimeMessageHandler(w, 0)
                )
            } else w.sendLocationUpdate(orderId)
        }
    }

    /**
     * Subscribes to the location-update channel for this order under the current concept id, which
     * must be stored or the !! throws; messages go to a RealtimeMessageHandler built with this
     * presenter.
     */
    fun sendLocationUpdate(orderId: String) {
        RealtimeManager.instance.subscribe(
            String.format(
                "solo:merchant-%s:order-%s:driver:location:update",
                AppPreferences.getInstance().concept!!.id, orderId
            ),
            RealtimeMessageHandler(this, 2)
        )
    }
}
