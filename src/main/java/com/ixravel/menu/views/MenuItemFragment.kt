/*
 * Shows one menu item for customization: the item comes from the navigation arguments (an item id,
 * a cart position to edit, or a coupon or campaign promo), and the screen binds its sizes,
 * modifier groups, removable ingredients, notes and quantity, then shows the calories and price.
 * The static loadMenuItem rebuilds a full MenuItem from local database rows (allergens,
 * ingredients, modifier groups and sizes), applies default selections and visibility rules, and
 * falls back to a cached JSON copy when that fails or is not wanted. onCreate makes the
 * MenuPresenter, onViewCreated picks the load path, and openItem binds everything on the UI thread
 * before asking the presenter for free modifiers and the price, whose total comes back through
 * showTotal. Fragment and presenter share the selected category, the current item and the selected
 * combo id. Most methods cast menuPresenter to MenuPresenter, so they need that concrete class.
 */
package com.ixravel.menu.views

import app.common.ComparatorFactory
import util.ViewUtils
import app.dispatch.AdapterCallback
import app.menu.MenuPresenter
import app.menu.MenuPresenterContract
import app.menu.MenuView
import app.adapters.MenuComponentsAdapter
import app.adapters.MenuItemsAdapter
import menu.listeners.IngredientListener
import app.adapters.ModifierAdapter
import app.data.FacebookLoginCallback
import app.adapters.SizeTimelineCartCouponAdapter
import menuitem.ClickHandler
import app.menu2.EditorActionHandler
import app.menu2.FragmentRefreshTask
import app.menu2.MenuItemFragmentArgs
import app.menu2.MenuClickListener
import app.menu2.MenuItemRunnable
import app.menu2.ModifierUpdateTask
import app.menu2.OrderClickListener
import app.util.GsonProvider
import app.util.MiscUtils
import app.ui.BaseFragment
import app.handlers.PositionChangedHandler
import app.loyalty.TaskDispatcher
import app.executors.AppExecutors
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import app.core.MenuHelper
import app.core.CustomerSession

import android.animation.AnimatorInflater
import android.content.Intent
import com.ixravel.auth.views.AuthActivity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.addisonelliott.segmentedbutton.SegmentedButton
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.database.AppDatabase
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.AllergenCdn
import com.ixravel.solosdk.api.models.objects.Allergen
import com.ixravel.solosdk.api.models.objects.Ingredient
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.IngredientCdn
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn
import com.ixravel.solosdk.api.models.objects.ModifierGroupType
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn
import com.ixravel.solosdk.api.models.objects.Store

import java.util.Collections
import java.util.LinkedList

/**
 * Acts as the MenuView for MenuPresenter; many interface callbacks are empty here because this
 * screen does not use them.
 */
class MenuItemFragment : BaseFragment(), MenuView {

    /**
     * Assigned in onCreateView; being lateinit, any view access before that throws.
     */
    lateinit var binding: MenuItemBinding
    /**
     * Created in onCreate and replaceable through setPresenter; the casts to MenuPresenter throw
     * ClassCastException for any other MenuPresenterContract.
     */
    lateinit var menuPresenter: MenuPresenterContract

    /**
     * Holds the meal-size list adapter that setupSizeSection creates when an item has more than
     * three sizes.
     */
    var componentAdapter: SizeTimelineCartCouponAdapter? = null
    /**
     * Replaced on every openItem; setCategoryEnabled dereferences it with !!, so it must run after
     * openItem has bound an item.
     */
    var modifierAdapter: ModifierAdapter? = null
    /**
     * Holds the ingredients adapter from the last openItem whose item had ingredients; an item
     * without ingredients leaves the old value in place.
     */
    var groupAdapter: MenuItemsAdapter? = null
    var itemListener: MenuComponentsAdapter? = null
    var mainActivity: MainActivity? = null

    private var hasPendingRefresh = false
    /**
     * Last total passed to showTotal, kept so other code can read the price currently shown.
     */
    var price = 0.0
    /**
     * Rebuilt from zero on every showTotal call, from size, item and modifier calories.
     */
    private var calorieTotal = 0

    /**
     * navArgs reads the fragment's arguments lazily on first access, so the arguments must be set
     * before any getMenuArgs call.
     */
    private val viewModel by navArgs<MenuItemFragmentArgs>()

    /**
     * When null, loadMenuItem parses menuItemJson instead to get its fallback item.
     */
    private var cachedMenuItem: MenuItem? = null
    /**
     * Once built from the database and stored, later loadMenuItem calls reuse it without querying
     * again; it is stored only when getFromDatabase is true.
     */
    private var databaseMenuItem: MenuItem? = null
    /**
     * The item on screen, written by loadMenuItem and by openItem.
     */
    var selectedMenuItem: MenuItem? = null
    /**
     * Copied from the navigation arguments in onViewCreated and used by loadMenuItem as the
     * database lookup key.
     */
    private var menuItemId = ""
    /**
     * Written by openItem; loadMenuItem and onMenuLoaded dereference it with !!, so they throw if
     * no item has been opened yet.
     */
    var menuCategory: MenuCategory? = null
    /**
     * Cart position being edited, copied from the arguments; it keeps -1 on the other load paths.
     */
    var selectedIndex = -1
    private var isEditable = false
    /**
     * Serialized item from saveMenuCache; only the first non-null value is kept.
     */
    private var menuItemJson: String? = null
    var hasLoadedItem = false
    /**
     * Id of the first selected size found by setupSizeSection; onMenuLoaded compares it with the
     * presenter's combo id.
     */
    private var pendingItemId: String? = null
    /**
     * Id of the first size whose labels are on the segmented buttons; onViewCreated resets it so
     * the first size setup writes the labels.
     */
    var selectedSizeId = ""

    /**
     * Single accessor for the navigation arguments, used by every load path and by the promo
     * checks.
     */
    fun getMenuArgs(): MenuItemFragmentArgs = viewModel


    /**
     * JvmStatic makes loadMenuItem a static method of the class for Java callers, while apply
     * still gives it access to the fragment's private fields.
     */
    companion object {

        /**
         * Builds the item from the database the first time: the JSON row is parsed, then
         * allergens, ingredients and modifier groups are fetched by id, converted to the saved
         * language and sorted. Group overrides come from the item, excluded modifiers are dropped,
         * the sizes group is split off, defaults are selected, and the first visibility rule of
         * the sizes group and of each modifier group is evaluated. Any exception discards the
         * database copy. The database copy is used when getFromDatabase is true, otherwise the
         * cached one, and the result is opened with the current menuCategory.
         */
        @JvmStatic
        fun loadMenuItem(frag: MenuItemFragment, getFromDatabase: Boolean) {
            // Inside apply, local vals named cachedMenuItem and databaseMenuItem shadow the
            // fields, so this. is needed to reach the fields themselves.
            frag.apply {
                //Get cached item
                val cachedMenuItem: MenuItem? = this.cachedMenuItem
                    ?: GsonProvider.getGson().fromJson(menuItemJson, MenuItem::class.java)
                // Built in this local and written back to the field only at the end, and only when
                // the database copy is chosen.
                var databaseMenuItem: MenuItem? = this.databaseMenuItem
                if (databaseMenuItem == null) {
                    //Get menu item from database
                    val db: AppDatabase = AppDatabase.getInstance()
                    // Returns the stored JSON for the item, or null or empty when there is none.
                    val s = (menuPresenter as MenuPresenter).getItemData(db, frag.menuItemId)

                    // A null or empty row skips the whole build, leaving the local null, so the
                    // cached item is used.
                    if (s != null && s.isNotEmpty()) {
                        // Every step of the build sits in this try, so a parse error, a missing
                        // row or a failed !! falls back to the cached item through the catch.
                        try {
                            //Build Allergens
                            val mainApp = AppPreferences.getInstance().getApplication()!!.id
                            databaseMenuItem = GsonProvider.getGson().fromJson(s, MenuItem::class.java)
                            MenuHelper.parseCustomField(databaseMenuItem)

                            // Allergen rows are looked up by the item's allergen ids, parsed as
                            // AllergenCdn and converted with the saved language tag before
                            // sorting.
                            val allergens = LinkedList<Allergen>()
                            val allergens2 = db.allergenDao().getAllergens(
                                mainApp, databaseMenuItem!!.allergensIds.toTypedArray()
                            )
                            for (a in allergens2) {
                                allergens.add(
                                    AllergenCdn.convert(
                                        GsonProvider.getGson().fromJson<AllergenCdn>(
                                            a.data, AllergenCdn::class.java
                                        ), AppHelper.getInstance3().getSavedLanguageTag()
                                    )
                                )
                            }
                            // The comparator comes from the factory by key; allergens,
                            // ingredients, modifier items and groups each use their own key.
                            Collections.sort(allergens, ComparatorFactory(14))
                            databaseMenuItem!!.setAllergens(allergens)

                            //Build Ingredients
                            val ingredients = LinkedList<Ingredient>()
                            // The item's ingredient references are objects, so only their ids are
                            // collected for the DAO query.
                            val ingredientIds = ArrayList<String?>()
                            for (c in databaseMenuItem!!.ingredientIds) {
                                ingredientIds.add(c.id)
                            }

                            val ingredients2 = db.ingredientDao().getIngredients(
                                mainApp, ingredientIds.toTypedArray()
                            )
                            for (ingredient in ingredients2) {
                                ingredients.add(
                                    IngredientCdn.convert(
                                        GsonProvider.getGson().fromJson<IngredientCdn>(
                                            ingredient.data, IngredientCdn::class.java
                                        ), AppHelper.getInstance3().getSavedLanguageTag()
                                    )
                                )
                            }
                            Collections.sort(ingredients, ComparatorFactory(15))
                            databaseMenuItem!!.setIngredients(ingredients)
                            // Starts as an empty group so the item still gets a non-null sizes
                            // group when no SIZES row exists; if several rows are SIZES, the last
                            // one read wins.
                            var sizeGroup = ModifierGroup()
                            val modifierGroups = LinkedList<ModifierGroup>()

                            // Maps each group id to the item's own settings for that group; a
                            // repeated id keeps the later entry, and the key set is the id list
                            // for the query.
                            val hashMap: HashMap<String?, ModifierGroup?> =
                                HashMap<String?, ModifierGroup?>()
                            for (groupId in databaseMenuItem!!.modifierGroupIds) {
                                hashMap.put(groupId.id, groupId)
                            }
                            val modifierGroups2 =
                                db.modifierGroupDao().getModifierGroups(mainApp, hashMap.keys.toTypedArray())
                            for (groupDb in modifierGroups2) {
                                val modifierGroup = GsonProvider.getGson()
                                    .fromJson<ModifierGroupCdn>(
                                        groupDb.data, ModifierGroupCdn::class.java
                                    )
                                // Custom fields are parsed on the raw CDN object, before it is
                                // converted with the language tag.
                                MenuHelper.parseModifierGroupCustomField(modifierGroup)

                                val modifierItems = LinkedList<ModifierItem>()

                                // The group's own attributes list its modifier ids, which drive a
                                // second query per group.
                                val modifierIds = modifierGroup.getAttributes().modifiers.toTypedArray()
                                val modifierItems2 = db.modifierItemDao().getModifierItems(mainApp, modifierIds)
                                for (itemDb in modifierItems2) {
                                    val item = ModifierItemCdn.convert(
                                        GsonProvider.getGson().fromJson<ModifierItemCdn>(
                                            itemDb.data, ModifierItemCdn::class.java
                                        ), AppHelper.getInstance3().getSavedLanguageTag()
                                    )
                                    // A modifier whose minimum is 1 starts selected; every other
                                    // one starts unselected.
                                    item.attributes.isSelected = (item.attributes.minimum == 1)
                                    modifierItems.add(item)
                                }
                                Collections.sort(modifierItems, ComparatorFactory(16))

                                val modifierGroup2 =
                                    ModifierGroupCdn.convert(
                                        modifierGroup,
                                        AppHelper.getInstance3().savedLanguageTag
                                    )

                                // When the item references this group, its per-item minimum,
                                // maximum, display order, free count, defaults and visibility
                                // config replace the group's own values; null default ids are
                                // dropped.
                                val group: ModifierGroup? = hashMap.get(modifierGroup2.id)
                                //Update ComboMenu values
                                if (group != null) {
                                    //Set minimum
                                    modifierGroup2.attributes.minimum = group.min
                                    //Set Maximum
                                    modifierGroup2.attributes.maximum = group.max
                                    //Set display order
                                    modifierGroup2.attributes.displayOrder = group.displayOrder
                                    //Set free modifiers
                                    modifierGroup2.attributes.freeModifiersCount =
                                        group.freeModifiersCount
                                    //Set default modifiers selected
                                    modifierGroup2.setDefaultModifiers(ArrayList<String>(group.defaultModifiers.filterNotNull()))
                                    //set Visibility Config
                                    modifierGroup2.attributes.visibilityConfig =
                                        group.visibilityConfig
                                }

                                //Collect the modifier items that are not excluded
                                val originsCount = modifierItems.size

                                // Keeps the modifiers not named in the group's exclusion list,
                                // comparing ids case-insensitively; for example an exclusion "ABC"
                                // removes a modifier with id "abc". Each modifier is checked
                                // against every exclusion.
                                val modifiersFiltered = ArrayList<ModifierItem?>()

                                for (ui in 0 until originsCount) {
                                    var excluded = false

                                    for (indices in modifierGroup2.excludeModifiers.indices) {

                                        if (modifierItems[ui].id.equals(
                                                modifierGroup2.excludeModifiers[indices].toString(),
                                                ignoreCase = true
                                            )
                                        ) {
                                            excluded = true
                                            break
                                        }
                                    }
                                    if (!excluded) {
                                        modifiersFiltered.add(modifierItems[ui])
                                    }
                                }
                                modifierGroup2.setModifierItems(modifiersFiltered)

                                // The row's type decides the split: the SIZES group becomes the
                                // item's sizes, all others go to the modifier group list.
                                if (groupDb.type == ModifierGroupType.SIZES.value) {
                                    sizeGroup = modifierGroup2
                                } else {
                                    modifierGroups.add(modifierGroup2)
                                }
                            }
                            databaseMenuItem!!.setSizes(sizeGroup)
                            Collections.sort(modifierGroups, ComparatorFactory(17))
                            databaseMenuItem!!.setModifierGroups(modifierGroups)

                            // Groups left with no items after exclusion are dropped, and the rest
                            // are sorted again with another comparator key.
                            val groups = LinkedList<ModifierGroup?>()
                            for (f in databaseMenuItem!!.modifierGroups) {
                                if (f.modifierItems.size > 0) {
                                    groups.add(f)
                                }
                            }
                            Collections.sort(groups, ComparatorFactory(18))
                            // The first size is marked selected, so an item with any sizes has a
                            // size chosen.
                            if (databaseMenuItem!!.sizes.modifierItems.size > 0) {
                                databaseMenuItem!!.sizes.modifierItems[0].attributes.isSelected = true
                            }
                            databaseMenuItem!!.setModifierGroups(groups)

                            //Apply Default modifiers if exists
                            for (g in databaseMenuItem!!.modifierGroups) {
                                //Get default modifier ids
                                val defaultModifiersIds = g.defaultModifiers
                                // Defaults apply only to required groups (minimum above 0) that
                                // have items; the default ids are selected in list order until the
                                // maximum is reached. For example, with maximum 2 and defaults a,
                                // b and c in that order, a and b are selected and c is not.
                                if (g.modifierItems.size > 0 && g.attributes.minimum > 0) {
                                    if (defaultModifiersIds.size > 0) {
                                        // Default exists, select those, up to max limit
                                        var selectedCount = 0
                                        for (h in g.modifierItems.indices) {
                                            val modifier = g.modifierItems[h]
                                            if (selectedCount < g.attributes.maximum) {
                                                if (defaultModifiersIds.contains(modifier.id)) {
                                                    g.modifierItems[h].attributes.isSelected = true
                                                    selectedCount++
                                                }
                                            }
                                        }
                                    } else {
                                        // No default modifiers - select first required one
                                        if (g.attributes.minimum == 1) {
                                            // With no defaults, a group whose minimum is exactly 1
                                            // gets its first item selected; a minimum of 2 or more
                                            // selects nothing here.
                                            g.modifierItems[0].attributes.isSelected = true
                                        }
                                    }
                                }
                            }

                            // Only the first rule of the sizes group is read. When it targets
                            // another modifier group with the "selected" condition, sizes are
                            // shown ("") if that group has any selected item and marked "hidden"
                            // otherwise. It runs after the default selections, so those defaults
                            // count.
                            val sizesConfig = databaseMenuItem!!.sizes.attributes.visibilityConfig
                            if (sizesConfig != null) {
                                val rules = sizesConfig.rules
                                if (rules != null && rules.size > 0) {
                                    val r = rules[0]
                                    if (r.targetType != null && r.targetType.equals("modifier-group", ignoreCase = true)) {
                                        for (mg in databaseMenuItem!!.modifierGroups) {
                                            if (!databaseMenuItem!!.sizes.id.equals(mg.id)
                                                && r.targetId.equals(mg.id)
                                                //Check if target value is is selected.
                                                && r.targetIs != null && r.targetIs.equals("selected", ignoreCase = true)
                                            ) {
                                                var selectedCount = 0
                                                for (mi in mg.modifierItems) {
                                                    if (mi.attributes.isSelected) {
                                                        selectedCount++
                                                    }
                                                }
                                                if (selectedCount > 0) {
                                                    databaseMenuItem!!.sizes.attributes.visibilityConfig.initialValue =
                                                        ""
                                                } else {
                                                    //hide
                                                    databaseMenuItem!!.sizes.attributes.visibilityConfig.initialValue =
                                                        "hidden"
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Each modifier group's first rule is evaluated against the selections
                            // made above; a group whose config has no rules keeps its
                            // initialValue.
                            for (g in databaseMenuItem!!.modifierGroups) {
                                val groupConfig = g.attributes.visibilityConfig
                                if (groupConfig != null && groupConfig.rules != null && groupConfig.rules.size > 0) {
                                    val rule = groupConfig.rules[0]
                                    if (rule.targetType != null) {
                                        if (rule.targetType.equals("modifier-group", ignoreCase = true)) {
                                            //check the sizes group here
                                            if (!g.id.equals(databaseMenuItem!!.sizes.id)
                                                && rule.targetId.equals(databaseMenuItem!!.sizes.id)
                                                //Condition is set to selected
                                                && rule.targetIs != null && rule.targetIs.equals("selected", ignoreCase = true)
                                            ) {
                                                // A rule that targets the sizes group shows this
                                                // group when any size is selected and hides it when
                                                // none is.
                                                var sizeCount = 0
                                                for (mi in databaseMenuItem!!.sizes.modifierItems) {
                                                    if (mi.attributes.isSelected) {
                                                        sizeCount++
                                                    }
                                                }
                                                if (sizeCount > 0) {
                                                    //Show
                                                    g.attributes.visibilityConfig.initialValue =
                                                        ""
                                                } else {
                                                    //hide
                                                    g.attributes.visibilityConfig.initialValue =
                                                        "hidden"
                                                }
                                            }
                                            // A rule that targets another group is judged on that
                                            // group's selected items; the loop stops at the first
                                            // group whose id matches the target.
                                            for (mg in databaseMenuItem!!.modifierGroups) {
                                                if (!g.id.equals(mg.id)) {
                                                    //First check the group id equals to target id.
                                                    if (rule.targetId.equals(mg.id)) {
                                                        //Condition is set to selected
                                                        if (rule.targetIs != null && rule.targetIs.equals("selected", ignoreCase = true)) {
                                                            var sizeCount = 0
                                                            for (mi in mg.modifierItems) {
                                                                if (mi.attributes.isSelected) {
                                                                    sizeCount++
                                                                }
                                                            }
                                                            if (sizeCount > 0) {
                                                                //Show
                                                                g.attributes.visibilityConfig.initialValue =
                                                                    ""
                                                            } else {
                                                                //hide
                                                                g.attributes.visibilityConfig.initialValue =
                                                                    "hidden"
                                                            }
                                                        }
                                                        break
                                                    }
                                                }
                                            }
                                        } else if (rule.targetType.equals(
                                                "modifier",
                                                ignoreCase = true
                                            )
                                        ) {
                                            // Collects the selected ids that a modifier-targeted
                                            // rule may test; the set removes duplicates.
                                            val selectedItems = HashSet<String?>()
                                            //Check if any item is selected in sizes
                                            for (mi in databaseMenuItem!!.sizes.modifierItems) {
                                                if (mi.attributes.isSelected) {
                                                    //Only the first selected size is taken
                                                    selectedItems.add(mi.id)
                                                    break
                                                }
                                            }
                                            //Store all selected items in modifier groups that are not the same as the current checking group.
                                            for (mg in databaseMenuItem!!.modifierGroups) {
                                                if (!g.id.equals(mg.id)) {
                                                    for (mi in mg.modifierItems) {
                                                        if (mi.attributes.isSelected) {
                                                            selectedItems.add(mi.id)
                                                        }
                                                    }
                                                }
                                            }

                                            //If the item matches the selected item, show if condition is set to selected, hide otherwise.
                                            //Else hide the target as it is not selected
                                            if (rule.targetId != null && selectedItems.contains(
                                                    rule.targetId
                                                )
                                            ) {
                                                // If the target is selected but the condition is
                                                // anything other than "selected", the group is
                                                // hidden.
                                                if (rule.targetIs != null && rule.targetIs.equals("selected", ignoreCase = true)) {
                                                    g.attributes.visibilityConfig.initialValue =
                                                        ""
                                                } else {
                                                    //hide
                                                    g.attributes.visibilityConfig.initialValue =
                                                        "hidden"
                                                }
                                            } else if (!rule.targetId.isNullOrEmpty()) {
                                                //hide
                                                g.attributes.visibilityConfig.initialValue =
                                                    "hidden"
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // The partly built item is discarded here, so the cached item is
                            // opened instead.
                            e.printStackTrace()
                            databaseMenuItem = null
                        }
                    }
                }
                // With getFromDatabase false, the cached item is used even if a database item was
                // built, and the built one is not stored.
                if (databaseMenuItem != null && getFromDatabase) {
                    databaseMenuItem.isSandwichOnly = true
                    this.databaseMenuItem = databaseMenuItem
                    this.selectedMenuItem = databaseMenuItem
                } else {
                    // If the cached item is null too, selectedMenuItem is null and the !! on the
                    // openItem call throws.
                    cachedMenuItem?.isSandwichOnly = false
                    this.selectedMenuItem = cachedMenuItem
                }

                (menuPresenter as MenuPresenter).currentItem = this.selectedMenuItem

                // Needs menuCategory from an earlier openItem; the !! throws when it was never
                // set.
                openItem(this.menuCategory!!, this.selectedMenuItem!!)
            }
        }
    }

    /**
     * The presenter is made here, before onViewCreated, because every load path there goes through
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        
        menuPresenter = MenuPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment system attaches the
        // returned root itself.
        binding = MenuItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Tries three sources in order: an item id from the arguments, then a cart position to edit,
     * then a coupon or campaign promo when isPromo is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scrollView.setBackgroundResource(R.color.pickupColor)
        (menuPresenter as MenuPresenter).setupView()

        // Cleared so the first setupSizeSection on this view writes the button labels.
        selectedSizeId = ""

        (activity as? MainActivity)?.updateBadge()

        //Check if coming for promo
        if (!getMenuArgs().isPromo) {

            //Load the item by id
            if (getMenuArgs().menuItemId.length > 0) {
                // The by-id path sets customizing off, gives the presenter a category holding only
                // the id, and starts loadItemById; the item arrives later through the view
                // callbacks, and the return skips the cart path.
                menuItemId = getMenuArgs().menuItemId
                (menuPresenter as MenuPresenter).customizing = false
                if (getMenuArgs().menuCategoryId.length > 0) {
                    val c = MenuCategory()
                    c.setId(getMenuArgs().menuCategoryId)
                    (menuPresenter as MenuPresenter).selectedCategory = c
                }

                (menuPresenter as MenuPresenter).loadItemById(getMenuArgs().menuItemId, false)
                return
            }

            //Edit a cart menu item
            if (getMenuArgs().cartMenuItemPosition != -1) {
                // The cart path runs only when the stored cart exists and the position is below
                // its size; otherwise nothing is loaded.
                selectedIndex = getMenuArgs().cartMenuItemPosition

                val cartMenuItems = AppPreferences.getInstance().cartMenuItems

                if (cartMenuItems != null && selectedIndex < cartMenuItems.size) {
                    val cartMenuItem: MenuItem = cartMenuItems.get(selectedIndex)

                    (menuPresenter as MenuPresenter).customizing = true
                    (menuPresenter as MenuPresenter).selectCategoryOf(cartMenuItem)

                    (menuPresenter as MenuPresenter).currentItem = cartMenuItem

                    // showItemDetail posts the detail runnable, and openItem runs the same
                    // runnable again inside its own UI block.
                    showItemDetail((menuPresenter as MenuPresenter).currentItem)
                    openItem((menuPresenter as MenuPresenter).selectedCategory, (menuPresenter as MenuPresenter).currentItem)
                    (menuPresenter as MenuPresenter).applyFreeModifiers()
                    return
                }
            }

        } else {
            //Get promo Item
            var promoItem: MenuItem? = null
            // For a new promo, a pending coupon wins over a pending campaign; when editing, an
            // applied coupon's item wins over the campaign promotion's item.
            if (!getMenuArgs().isEdit) {
                if (AppPreferences.getInstance().couponToAdd != null) {
                    //Get Menu Item from Coupon
                    promoItem = AppPreferences.getInstance().couponToAdd!!.menuItem
                } else if (AppPreferences.getInstance().campaignToAdd != null) {
                    //Get Menu Item from Campaign Item
                    promoItem = AppPreferences.getInstance().campaignToAdd!!.menuItem
                }
            } else {
                if (AppPreferences.getInstance().couponCode != null
                    && AppPreferences.getInstance().couponMenuItem != null
                ) {
                    promoItem = AppPreferences.getInstance().couponMenuItem
                } else if (AppPreferences.getInstance().campaignPromo != null
                    && AppPreferences.getInstance().campaignPromotionMenuItem != null
                ) {
                    promoItem = AppPreferences.getInstance().campaignPromotionMenuItem
                }
            }

            // With no promo item found, nothing is bound and the placeholder views stay visible.
            if (promoItem != null) {
                (menuPresenter as MenuPresenter).customizing = getMenuArgs().isEdit
                (menuPresenter as MenuPresenter).selectCategoryOf(promoItem)

                (menuPresenter as MenuPresenter).currentItem = promoItem

                showItemDetail(promoItem)
                openItem((menuPresenter as MenuPresenter).selectedCategory, (menuPresenter as MenuPresenter).currentItem)
                (menuPresenter as MenuPresenter).applyFreeModifiers()
            }

        }

    }


    /**
     * A sizes group marked "hidden" hides the sizes card unless its type is "drinks". Two or three
     * sizes use the segmented buttons, more than three use a list, and zero or one hides the card.
     * The id of the first selected size is then handed to the presenter.
     */
    fun setupSizeSection(menuItem: MenuItem) {
        //visibility Config here
        val visibilityConfig = menuItem.sizes.attributes.visibilityConfig
        // For example, initialValue "HIDDEN" on a group of type "food" hides the card, while the
        // same value on type "drinks" still shows the sizes.
        if (visibilityConfig != null && visibilityConfig.initialValue != null && visibilityConfig.initialValue.equals(
                "hidden",
                ignoreCase = true
            ) && !menuItem.sizes.attributes.type.equals("drinks", ignoreCase = true)
        ) {
            binding.sizesCard.setVisibility(View.GONE)
        } else {

            //Check number of sizes
            if (ViewUtils.getSizeCount(menuItem) > 1) {

                // The third button is shown only for exactly three sizes and the second for two or
                // three.
                if (ViewUtils.getSizeCount(menuItem) <= 3) {
                    // 2 Sizes
                    binding.sizeButtonTwo.setVisibility(if (ViewUtils.getSizeCount(menuItem) >= 2) View.VISIBLE else View.GONE)
                    // 3 Sizes
                    binding.sizeButtonThree.setVisibility(if (ViewUtils.getSizeCount(menuItem) == 3) View.VISIBLE else View.GONE)


                    //Refresh the size labels when the first size changed
                    if (selectedSizeId != ViewUtils.getSize(menuItem, 0).getId()) {
                        selectedSizeId = ""
                    }

                    if (selectedSizeId.isEmpty()) {
                        // In Arabic the buttons take sizes in reverse order: with three sizes
                        // button one shows index 2 and button three index 0, while the middle
                        // button keeps index 1.
                        when (ViewUtils.getSizeCount(menuItem)) {
                            3 -> {
                                binding.sizeButtonThree.text = ViewUtils.localize(
                                    menuItem.sizes.modifierItems
                                        .get(if (AppHelper.getInstance3().isArabic()) 0 else 2)
                                        .attributes.translatedName
                                )
                                binding.sizeButtonTwo.text =
                                    ViewUtils.localize(
                                        ViewUtils.getSize(menuItem, 1).attributes.translatedName
                                    )
                                binding.sizeButtonOne.text = ViewUtils.localize(
                                    menuItem.sizes.modifierItems
                                        .get(if (AppHelper.getInstance3().isArabic()) 2 else 0)
                                        .attributes.translatedName
                                )
                                // Remembers the first size, which is what the check above compares
                                // against.
                                selectedSizeId = menuItem.sizes.modifierItems[0].id
                            }

                            2 -> {
                                binding.sizeButtonTwo.text = ViewUtils.localize(
                                    menuItem.sizes.modifierItems
                                        .get(if (AppHelper.getInstance3().isArabic()) 0 else 1)
                                        .attributes.translatedName
                                )
                                binding.sizeButtonOne.text = ViewUtils.localize(
                                    menuItem.sizes.modifierItems
                                        .get(if (AppHelper.getInstance3().isArabic()) 1 else 0)
                                        .attributes.translatedName
                                )

                                selectedSizeId = menuItem.sizes.modifierItems[0].id
                            }
                        }
                    }
                    // i counts sizes in iterator order. In Arabic the button position is mirrored:
                    // with three sizes, the first size (i = 0) maps to position 2 and the second
                    // stays at 1. Otherwise the position is the item's index in the sizes list.
                    var i = 0
                    for (mi in ViewUtils.sizesIterator(menuItem)) {
                        if (mi.attributes.isSelected) {
                            if (AppHelper.getInstance3().isArabic()) {
                                binding.sizesGroup.setPosition(
                                    menuItem.sizes.modifierItems.size - 1 - i,
                                    false
                                )
                            } else {
                                binding.sizesGroup.setPosition(
                                    menuItem.sizes.modifierItems.indexOf(mi),
                                    false
                                )
                            }

                            break
                        }
                        i++
                    }
                    // A new listener replaces the previous one each time the section is set up.
                    val listener = TaskDispatcher(3, this, menuItem)
                    binding.sizesGroup.setOnPositionChangedListener(listener)


                    //Show its layout
                    binding.sizesCard.setVisibility(View.VISIBLE)

                } else {

                    // For more than three sizes, the segmented card is hidden and the meal size
                    // title and list are shown; an exception during setup is printed and the
                    // section is left as it was.
                    try {
                        val context = activity
                        if (context != null) {
                            val bloomAdapter = SizeTimelineCartCouponAdapter(context, menuPresenter)
                            componentAdapter = bloomAdapter
                            bloomAdapter.source = AdapterCallback(
                                this,
                                6
                            )
                            binding.mealSizesList.adapter = bloomAdapter
                            ViewCompat.setNestedScrollingEnabled(binding.mealSizesList, false)
                            binding.sizesCard.visibility = View.GONE
                            binding.mealSizeTitle.visibility = View.VISIBLE
                            binding.mealSizesList.visibility = View.VISIBLE
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Zero or one size hides the card, since there is nothing to choose.
                binding.sizesCard.setVisibility(View.GONE)
            }
            //Get pre selected combo Id
            for (mi in ViewUtils.sizesIterator(menuItem)) {
                if (mi.attributes.isSelected) {
                    pendingItemId = mi.getId()
                    (menuPresenter as MenuPresenter).selectedComboId = pendingItemId
                    break
                }
            }
        }
    }

    /**
     * Shows "item_added_to_cart" only for a new promo item and "item_updated" in every other case,
     * as a toast on MainActivity.
     */
    override fun showProgress() {
        var message =
            AppPreferences.getInstance().translate("item_updated")

        if (getMenuArgs().isPromo && !getMenuArgs().isEdit) {
            message =
                AppPreferences.getInstance().translate("item_added_to_cart")
        }

        (activity as? MainActivity)?.showToast(message)
    }


    override fun showTitle(address: String) {

    }

    override fun setCartExpiry() {
        (activity as? BaseActivity)?.setCartExpiry()
    }

    /**
     * The cast throws if the object passed in is not a MenuPresenterContract.
     */
    override fun setPresenter(menuPresenter: Any?) {
        this.menuPresenter = menuPresenter as MenuPresenterContract
    }


    override fun setupFonts() {
    }

    /**
     * Three labels fall back to built-in English text when no translation exists; the ingredients
     * title uses translate with no fallback.
     */
    override fun setupTranslations() {
        var translation = AppPreferences.getInstance().translateOrDefault("view_only", "View Only")
        binding.viewOnlyText.setText(translation)

        translation = AppPreferences.getInstance().translateOrDefault("meal_deal", "Meal Deal")
        binding.mealDealButton.setText(translation)

        translation =
            AppPreferences.getInstance().translateOrDefault("pick_meal_size_caps", "PICK MEAL SIZE")
        binding.mealSizeTitle.setText(translation)

        translation = AppPreferences.getInstance().translate("ingredients")
        binding.ingredientsTitle.setText(translation)
    }

    /**
     * Layout managers and the button tint are set only while an activity is attached; the notes,
     * quantity and listener setup below runs in either case.
     */
    override fun setupViews() {
        val context = activity
        if (context != null) {

            val s = AnimatorInflater.loadStateListAnimator(
                context, R.animator.appbar_elevation
            )
            binding.appBar.stateListAnimator = s

            // The !! throws when no application is stored. A menu-only application shows the
            // view-only banner and tints the add button differently.
            if (AppPreferences.getInstance().getApplication()!!.attributes.menuOnly) {
                MiscUtils.show(binding.viewOnlyLayout)

                val checked_colorStateList: ColorStateList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.orange
                    )
                )
                binding.addToCartButton.setBackgroundTintList(checked_colorStateList)

            } else {
                MiscUtils.hide(binding.viewOnlyLayout)
                val checked_colorStateList: ColorStateList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.solo
                    )
                )
                binding.addToCartButton.setBackgroundTintList(checked_colorStateList)
            }


            // Each RecyclerView gets its own LayoutManager, since one instance cannot serve two
            // lists.
            val flm = LinearLayoutManager(
                getContext(),
                LinearLayoutManager.VERTICAL, false
            )
            binding.mealSizesList.setLayoutManager(flm)

            val ilm = LinearLayoutManager(
                getContext(),
                LinearLayoutManager.VERTICAL, false
            )
            binding.modifierGroupsList.setLayoutManager(ilm)

            // Change animations are turned off, so notifyItemChanged calls from setCategoryEnabled
            // and showPagedItems rebind a row without a cross-fade.
            val itemAnimator: RecyclerView.ItemAnimator? = binding.modifierGroupsList.getItemAnimator()
            if (itemAnimator != null) {
                (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
            }


            val lm = LinearLayoutManager(
                getContext(),
                LinearLayoutManager.VERTICAL, false
            )
            binding.ingredientsList.setLayoutManager(lm)

        }


        //Check if notes are enabled
        if (AppPreferences.getInstance().concept!!.isCartItemsNotesEnabled) {
            binding.notesTitle.setVisibility(View.VISIBLE)
            binding.notesCard.setVisibility(View.VISIBLE)
            var translation =
                AppPreferences.getInstance().translateOrDefault("notes_caps", "NOTES")
            binding.notesTitle.setText(translation)
            translation = AppPreferences.getInstance().translate("type_your_notes_here")
            binding.notesInput.setHint(translation)
            // Handles the keyboard action on the notes field.
            val listener = EditorActionHandler(
                this, 0
            )
            binding.notesInput.setOnEditorActionListener(listener)
        } else {
            binding.notesTitle.setVisibility(View.GONE)
            binding.notesCard.setVisibility(View.GONE)
        }

        // INVISIBLE keeps the buttons' space in the layout, so the quantity text does not shift
        // for promo items.
        if (getMenuArgs().isPromo) {
            //Hide quantity buttons for promo
            binding.decreaseButton.setVisibility(View.INVISIBLE)
            binding.increaseButton.setVisibility(View.INVISIBLE)
        } else {
            MiscUtils.show(binding.decreaseButton)
            MiscUtils.show(binding.increaseButton)
        }

        // Both quantity buttons use the same handler class, told apart by the second argument.
        val addItemClickListener = ClickHandler(
            this, 0
        )
        binding.decreaseButton.setOnClickListener(addItemClickListener)
        val addItemClickListener2 = ClickHandler(
            this, 1
        )
        binding.increaseButton.setOnClickListener(addItemClickListener2)
    }

    /**
     * Despite the name, this tints the favorite icon: one colour when the item is in the saved
     * favorites of a logged-in customer on a non-promo screen, another colour otherwise. The ==
     * true comparison treats a null favorites list as not a favorite.
     */
    override fun showItemUnavailable(menuItem: MenuItem) {
        //Get favorite
        if (!getMenuArgs().isPromo && CustomerSession.getInstance().isLoggedIn()
            && AppPreferences.getInstance().favorites?.contains(menuItem.id) == true
        ) {
            binding.favoriteIcon.setColorFilter(Color.parseColor("#F22424"))
        } else {
            binding.favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"))
        }
    }

    override fun showMenuItems(searchedMenuItems: ArrayList<*>) {

    }

    override fun showCartEmpty() {
        (activity as? MainActivity)?.updateBadge()
    }

    /**
     * Posts the refresh to the UI thread; with no activity attached the update is dropped.
     */
    override fun showCategoryItems(
        componentModifierItems: ArrayList<*>,
        adapterPosition: Int,
        modifierGroupPosition: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        activity?.runOnUiThread(FragmentRefreshTask(this, adapterPosition, componentModifierItems as ArrayList<Any>, modifierGroupPosition))
    }

    override fun showItemInCategory(menuCategory: MenuCategory?, menuItem: MenuItem?) {
    }

    override fun addItemToCart(
        menuItem: MenuItem?,
        menuCategory: MenuCategory?,
        price: Double,
        modifierGroupPosition: Int
    ) {

    }

    override fun showLink(categoryId: String, menuItemId: String) {

    }

    override fun showFacilities(menuCategories: ArrayList<*>) {

    }

    /**
     * The modifier update is posted to the UI thread, but notifyItemChanged runs at once on the
     * calling thread; a negative position skips the notify.
     */
    override fun showPagedItems(
        adapterPosition: Int,
        componentModifierItems: ArrayList<*>,
        modifierGroupPosition: Int,
        quantity: Int
    ) {
        val activity = activity
        // hasPendingRefresh is set when there is no activity to show the paged items.
        hasPendingRefresh = activity == null
        @Suppress("UNCHECKED_CAST")
        activity?.runOnUiThread(ModifierUpdateTask(this, adapterPosition, componentModifierItems as ArrayList<Any>, modifierGroupPosition, quantity))
        if (adapterPosition >= 0) {
            modifierAdapter?.notifyItemChanged(adapterPosition)
        }
    }

    override fun showNotice(message: String, isPositive: Boolean) {

    }

    override fun loadItemImage(
        menuItem: MenuItem,
        view: ImageView
    ) {

    }

    override fun showCampaign(digitalCoupon: Campaign) {

    }

    override fun showItemList(items: MutableList<Any?>?) {
    }

    fun showOfferItems(latestOffers: List<*>) {

    }

    /**
     * Does nothing unless the activity is a BaseActivity; otherwise the detail runnable is posted
     * to the UI thread.
     */
    override fun showItemDetail(menuItem: MenuItem) {
        val activity = activity as? BaseActivity ?: return
        activity.runOnUiThread(MenuItemRunnable(this, menuItem, activity))
    }

    /**
     * The adapter's data is used as a map from row position to enabled flag; the row is then
     * rebound so the new flag shows.
     */
    override fun setCategoryEnabled(modifierItems: Int, enabled: Boolean) {
        val adapter = modifierAdapter!!
        (adapter.data as HashMap<Any?, Any?>).put(modifierItems, enabled)
        adapter.notifyItemChanged(modifierItems)
    }

    /**
     * isAdded is checked before posting and again inside the block, because the fragment can be
     * detached before the posted block runs.
     */
    override fun openItem(menuCategory: MenuCategory, menuItem: MenuItem) {
        val activity = activity as? BaseActivity ?: return
        if (!isAdded()) return
        activity.runOnUiThread {
            if (!isAdded()) return@runOnUiThread
            // The fragment and the presenter are given the same category and item, so later
            // presenter callbacks such as showTotal read this item.
            this.menuCategory = menuCategory
            this.selectedMenuItem = menuItem
            val presenter = menuPresenter as MenuPresenter
            presenter.selectedCategory = menuCategory
            presenter.currentItem = menuItem
            MenuItemRunnable(this, menuItem, activity).run()
            // Sizes are set up before the modifier list so pendingItemId and the presenter's combo
            // id reflect the item being opened.
            setupSizeSection(menuItem)

            // One row a modifier group; a group with a free allowance starts enabled.
            val groupFlags = HashMap<Int, Boolean>()
            // Every position from 0 to the group count minus one starts true; setCategoryEnabled
            // later flips single entries.
            for (i in menuItem.modifierGroups.indices) groupFlags[i] = true
            // A new adapter replaces any earlier one, and modifierAdapter follows it.
            val groups = ModifierAdapter(activity, menuPresenter, groupFlags)
            modifierAdapter = groups
            // Modifier taps go to the presenter through the screen's selection listener.
            groups.listener = FacebookLoginCallback(21, menuItem, this)
            binding.modifierGroupsList.adapter = groups
            ViewCompat.setNestedScrollingEnabled(binding.modifierGroupsList, false)

            // Ingredients the customer may take out.
            if (menuItem.ingredients.isNotEmpty()) {
                val ingredients = MenuItemsAdapter(activity, menuPresenter)
                // A tapped row takes the ingredient out or puts it back, and the total follows.
                ingredients.payload = IngredientListener { applied, ingredient ->
                    ingredient.attributes.setSelected(!applied)
                    presenter.refresh(presenter.currentItem, -1)
                    ingredients.notifyDataSetChanged()
                }
                groupAdapter = ingredients
                binding.ingredientsList.adapter = ingredients
                binding.ingredientsTitle.visibility = View.VISIBLE
                binding.ingredientsList.visibility = View.VISIBLE
            } else {
                binding.ingredientsTitle.visibility = View.GONE
                binding.ingredientsList.visibility = View.GONE
            }

            // The add-to-cart listener is bound with this item and category, so reopening with
            // another item rebinds it.
            binding.addToCartButton.setOnClickListener(OrderClickListener(this, menuItem, menuCategory, activity))
            // Favorites are hidden on promo screens.
            binding.favoriteIcon.visibility = if (getMenuArgs().isPromo) View.GONE else View.VISIBLE
            if (CustomerSession.getInstance().isLoggedIn()) {
                binding.favoriteIcon.setOnClickListener(MenuClickListener(activity, menuItem, this, 0))
            } else {
                // A guest is sent to sign in; the item and its category wait for the favorite.
                binding.favoriteIcon.setOnClickListener {
                    AppPreferences.getInstance().setFavoriteMenuCategory(menuCategory)
                    AppPreferences.getInstance().setFavoriteMenuItem(menuItem)
                    val intent = Intent(activity, AuthActivity::class.java)
                    intent.putExtra("favorite_menu_item", true)
                    startActivity(intent)
                }
            }
            // Applies the favorite tint for the newly opened item.
            showItemUnavailable(menuItem)

            // The item's quantity is passed on; selectTab shows it and disables the decrease
            // button at 1.
            selectTab(menuItem.attributes.quantity)
            // Free modifiers are applied before the price is calculated, so the price reflects the
            // final selections.
            presenter.applyFreeModifiers()
            presenter.calculatePrice(menuItem, -1)
            // The shimmer placeholders stay visible until an item has been bound.
            binding.shimmerHeader.visibility = View.GONE
            binding.shimmerLoading.visibility = View.GONE
            binding.shimmerFooter.visibility = View.GONE
        }
    }

    /**
     * The update runs on the network executor, off the main thread; requireContext throws if the
     * fragment is not attached.
     */
    override fun updateItem(menuItem: MenuItem) {
        val context = requireContext()
        if (context != null) {
            val executors = AppExecutors.getInstance()
            executors.networkIO().execute(PositionChangedHandler(
                executors, menuItem, context
            ))
        }
    }

    override fun updateCategory(adapterPosition: Int, menuCategory: MenuCategory) {

    }

    override fun showCategoryList(
        categoryNames: java.util.ArrayList<*>?,
        isLoadedForArabic: Boolean
    ) {

    }

    override fun showCartItems(menuItems: ArrayList<*>) {

    }

    /**
     * Stores the key and value through AppUtils; nothing is shown on screen.
     */
    override fun showDialog(key: String, value: String) {
        AppUtils.saveValue(requireContext(), key, value)
    }

    override fun showStore(store: Store) {

    }

    /**
     * orderType is used as the quantity: at 1 the decrease button cannot be focused or clicked and
     * is tinted grey, otherwise it is clickable and takes the theme colour; the number is
     * localized for display.
     */
    override fun selectTab(orderType: Int) {
        val enableViewOrders = orderType != 1
        binding.decreaseButton.setFocusable(enableViewOrders)
        binding.decreaseButton.setClickable(orderType != 1)
        if (orderType != 1) {
            binding.decreaseButton.setColorFilter(
                ViewUtils.themeColor(),
                PorterDuff.Mode.SRC_IN
            )

        } else {
            binding.decreaseButton.setColorFilter(Color.parseColor("#BEBEBE"), PorterDuff.Mode.SRC_IN)
        }
        binding.quantityText.text = AppUtils.localizeNumber(orderType.toString())

    }

    /**
     * Shows the error in an alert with an empty title when the activity is a BaseActivity.
     */
    override fun showError(error: String) {
        (activity as? BaseActivity)?.showAlertDialog("", error)
    }

    override fun showEmpty() {

    }

    /**
     * runOnUiThread runs the block at once when already on the main thread and posts it otherwise.
     */
    override fun showToast(message: String) {
        // CartTask's refusal (a required group left out) calls this on its own thread.
        activity?.runOnUiThread { (activity as? MainActivity)?.showToast(message) }
    }

    override fun showCategory(menuCategory: MenuCategory) {

    }

    override fun showCategories(favorites: ArrayList<*>, isLoadedForArabic: Boolean) {

    }

    /**
     * Only the first non-null cache is kept, so loadMenuItem's fallback stays the first copy
     * received.
     */
    override fun saveMenuCache(menuCache: String?) {
        if (menuItemJson == null) {
            menuItemJson = menuCache
        }
    }

    override fun logEvent(name: String?, attributes: HashMap<Any?, Any?>?, str: String?, id: Double) {
    }

    /**
     * Calories start from the first selected size, used only when there are at most three sizes.
     * Without that they come from the item's calorieCount; failing that, the item's calorie string
     * is shown directly. Selected modifiers with positive calories then add calories times
     * quantity, or the calories alone when the quantity is 0. For example, a 300 calorie size plus
     * a 50 calorie modifier at quantity 2 gives 400. A total of 0 leaves the previous text in
     * place.
     */
    override fun showTotal(total: Double) {

        //get the selected item
        val menuItem: MenuItem = (menuPresenter as MenuPresenter).currentItem
        calorieTotal = 0

        if (ViewUtils.getSizeCount(menuItem) <= 3) {
            //Check if item is selected in sizes
            for (item in ViewUtils.sizesIterator(menuItem)) {
                if (item.attributes.isSelected) {
                    calorieTotal = item.attributes.calorieCount
                    break
                }
            }
        }

        //Check if item has no sizes or item has a single size
        if (calorieTotal == 0) {
            val calories = menuItem.calories
            val calorieCount = menuItem.calorieCount
            if (calorieCount != 0) {
                calorieTotal = calorieCount
            } else {
                if (calories != null && calories.length > 0) {
                    // The trim removes spaces and control characters, and the texts "null" and "0"
                    // are not displayed.
                    if (calories.trim { it <= ' ' } != "null" && calories.trim { it <= ' ' } != "0"
                    ) {
                        binding.caloriesText.text =
                            AppUtils.formatCalories(calories.toString())
                    }
                }
            }
        }


        //Check for modifier groups
        var modifiersCalories = 0

        for (group in menuItem.modifierGroups) {
            for (item in group.modifierItems) {
                var calories = 0
                //Check if item is selected
                if (item.attributes.isSelected && item.attributes.calorieCount > 0) {
                    if (item.attributes.quantity > 0) {
                        calories = item.attributes.calorieCount * item.attributes.quantity
                    } else {
                        calories = item.attributes.calorieCount
                    }
                }
                if (calories > 0) {
                    modifiersCalories += calories
                }

            }
        }
        if (modifiersCalories > 0) {
            calorieTotal += modifiersCalories
        }
        if (calorieTotal > 0) {
            binding.caloriesText.text =
                AppUtils.formatCalories(calorieTotal.toString())
        }


        // "free" is shown only for promo items whose total is zero or less; every other total is
        // formatted as a price.
        if (total <= 0 && getMenuArgs().isPromo) {
            binding.priceText.text = AppPreferences.getInstance().translate("free")
        } else {
            binding.priceText.text = AppUtils.formatPrice(total)
        }

        // Recorded after the views are updated, so price matches what is shown.
        price = total
    }

    /**
     * If the presenter's combo id no longer matches the size found by setupSizeSection, the
     * presenter builds the item for pendingItemId and it is reopened; menuCategory must already be
     * set.
     */
    override fun onMenuLoaded() {
        if ((menuPresenter as MenuPresenter).selectedComboId != pendingItemId) {
            val menuItem: MenuItem =
                (menuPresenter as MenuPresenter).applyComboSelection(pendingItemId)
            (menuPresenter as MenuPresenter).currentItem = menuItem
            openItem(
                menuCategory!!,
                menuItem
            )

        }
    }

    override fun hideLoading() {
        (activity as? BaseActivity)?.dismissDialogs()
    }

    /**
     * Reads the stored value for the key, or returns null when no activity is attached.
     */
    override fun getLocalizedText(key: String): String? {
        val activity = activity
        if (activity != null) {
            return AppUtils.readValue(activity, key)
        }
        return null
    }

    /**
     * Does nothing unless the activity is a BaseActivity; it posts a runnable built with the
     * activity first, a different constructor from the one showItemDetail uses.
     */
    override fun showItemOptions(menuItem: MenuItem) {
        val activity = activity as? BaseActivity ?: return
        activity.runOnUiThread(MenuItemRunnable(activity, this, menuItem))
    }

}
