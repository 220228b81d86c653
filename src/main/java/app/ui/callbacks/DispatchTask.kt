/*
 * Runs one of several deferred screen jobs, picked by an integer kind set at construction, using
 * three untyped slots whose meaning depends on that kind. Kind 0 shows a ratings bottom sheet over
 * the main activity. Kind 1 rebuilds the new-menu tabs and adapter from a category list, restores
 * the selected category, then opens a pending deep link or category. Kinds 5 and 6 navigate from
 * the popular-now screen to a menu item. Each branch casts its slots unchecked, so a task must be
 * built with the slot layout its kind reads.
 */
package app.ui.callbacks

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import androidx.navigation.NavGraph
import app.core.AppPreferences
import app.core.AppUtils
import app.menu.MenuPresenter
import app.menu.callbacks.MenuUpdateRunnable
import app.navigation.NavigationHelper
import app.newmenu.tabs.TabSelectionListener
import app.prefs.PreferenceUtils
import app.sensor.AnalyticsHolder
import com.google.android.material.tabs.TabLayout
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.PopularNowFragment
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import deeplinks.CampaignPromotionHolder
import java.io.Serializable
import java.util.Collections
import app.menu.callbacks.ActionPopularNowToMenuItem

class DispatchTask : Runnable {
    /**
     * Chooses the branch in run: 0 ratings sheet, 1 menu rebuild, 5 and 6 popular-now navigation;
     * any other value makes run do nothing.
     */
    val kind: Int

    /**
     * Per kind, owner holds the ratings list (0), the category list (1) or the popular-now
     * fragment (5, 6).
     */
    val owner: Any?
    val payload: Any?
    val target: Any?

    constructor(kind: Int, owner: Any?, target: Any?, payload: String?) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
        this.target = target
    }

    /**
     * Fixes kind to 1 and puts the categories in owner, the activity in target and the fragment in
     * payload, the layout the menu branch casts.
     */
    constructor(activity: BaseActivity?, fragment: NewMenuFragment?, menuCategories: ArrayList<*>?) {
        kind = 1
        this.target = activity
        this.payload = fragment
        this.owner = menuCategories
    }

    /**
     * Keeps every slot where its name says, for kinds 5 and 6 whose payload is not a string.
     */
    constructor(owner: Any?, target: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.target = target
        this.payload = payload
    }

    /**
     * Puts the list in owner, where the list-reading branches, kinds 0 and 1, look for it.
     */
    constructor(target: Any?, list: ArrayList<*>?, payload: Serializable?, kind: Int) {
        this.kind = kind
        this.target = target
        this.owner = list
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            0 -> {
                // These casts sit outside the try, so a wrong slot layout throws from run rather
                // than being printed.
                val ratings = owner as ArrayList<*>
                val activity = target as MainActivity
                val id = payload as String
                try {
                    val listener = RatingsSubmitListener(activity, id)
                    val fragment = RatingsBottomSheetDialogFragment()
                    // The listener gets the activity and id, so a submission from the sheet goes
                    // through it.
                    fragment.helper = listener
                    val fragmentRatings = fragment.ratings
                    // Cleared first so the sheet shows exactly this list even if its own list
                    // already held entries.
                    fragmentRatings.clear()
                    @Suppress("UNCHECKED_CAST")
                    fragmentRatings.addAll(ratings as Collection<Nothing>)
                    fragment.show(activity.supportFragmentManager, "RatingsBottomSheetDialogFragment")
                    val dialog: Dialog? = fragment.dialog
                    // The safe call leaves the dismiss listener unset whenever the dialog is still
                    // null at this point.
                    dialog?.setOnDismissListener(RatingsDismissListener())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                val fragment = payload as NewMenuFragment
                @Suppress("UNCHECKED_CAST")
                val menuCategories = owner as ArrayList<MenuCategory>
                (target as BaseActivity).dismissDialogs()
                val previousMenuCategories = fragment.previousMenuCategories
                // On a reload with no remembered list, the new list is taken as the previous one,
                // so the size check below passes and the old selection is restored.
                if (fragment.isReloading && previousMenuCategories.isEmpty()) {
                    previousMenuCategories.addAll(menuCategories)
                }
                try {
                    // Tabs are rebuilt only while the fragment is attached; the adapter below is
                    // refilled either way.
                    if (fragment.activity != null) {
                        val tabViews = fragment.tabViews
                        tabViews.clear()
                        fragment.binding.tabLayout.removeAllTabs()
                        menuCategories.forEachIndexed { index, category ->
                            val tab = fragment.createCategoryTab(index, category, index == fragment.selectedTabPosition)
                            tabViews.add(index, tab.card)
                            val tabEntry = fragment.binding.tabLayout.newTab()
                            tabEntry.customView = tab.root
                            val layout: TabLayout = fragment.binding.tabLayout
                            // The second argument is true only for the first tab added, so tab 0
                            // becomes the selected tab and later tabs are added unselected.
                            layout.addTab(tabEntry, layout.tabCount == 0)
                        }
                    }
                    fragment.binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(fragment, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val adapter = fragment.categoryAdapterLazy.value
                val categories = menuCategories.toTypedArray()
                // Old per-category item adapters are dropped so none survive from the previous
                // category array.
                adapter.itemAdapters.clear()
                adapter.categories = categories
                adapter.notifyDataSetChanged()
                // Equal sizes keep the selection by position: with lastSelectedPosition 2 and five
                // categories, selectedCategoryId becomes the id of entry 2; with -1 it becomes
                // empty.
                if (previousMenuCategories.size == menuCategories.size) {
                    val lastPosition = fragment.lastSelectedPosition
                    fragment.oldPosition = lastPosition
                    if (lastPosition >= 0 && lastPosition < previousMenuCategories.size) {
                        fragment.selectedCategoryId = previousMenuCategories[fragment.oldPosition].id
                        val categoryName: String = previousMenuCategories[fragment.oldPosition].getName("en-us")
                    } else {
                        fragment.selectedCategoryId = ""
                    }
                } else {
                    // A different size replaces the remembered list and leaves selectedCategoryId
                    // unchanged.
                    previousMenuCategories.clear()
                    previousMenuCategories.addAll(menuCategories)
                }
                for (category in menuCategories) {
                    if (category.id == fragment.selectedCategoryId) {
                        menuCategories.indexOf(category)
                        break
                    }
                }
                val sliderMenuCategory: String = AppPreferences.getInstance().prefs.getString("SliderMenuCategory", "")!!
                // The slider category is a one-shot request: it selects its tab once and is then
                // reset to empty.
                if (sliderMenuCategory.length > 0) {
                    (fragment.menuPresenter as MenuPresenter).selectTab(
                        AppPreferences.getInstance().prefs.getString("SliderMenuCategory", "")
                    )
                    PreferenceUtils.putString(AppPreferences.getInstance().prefs, "SliderMenuCategory", "")
                }
                val activity = fragment.activity
                if (activity != null) {
                    val baseActivity = activity as? BaseActivity
                    // The menu is shown, so a loading dialog of the host goes.
                    if (baseActivity != null) {
                        baseActivity.dismissDialogs()
                    }
                }
                fragment.isLoadingMenu = false
                fragment.isRefreshingMenu = false
                // Loading flags are cleared first, then a menu update runs 100 ms later on the
                // main looper.
                Handler(Looper.getMainLooper()).postDelayed(MenuUpdateRunnable(fragment, 1), 100L)
                val deepLink: String = CampaignPromotionHolder.sDeepLink
                // A pending category is opened only when no campaign deep link waits; the deep
                // link wins otherwise.
                if (deepLink.length == 0) {
                    if (fragment.pendingCategoryId != "") {
                        fragment.openCategory(fragment.pendingCategoryId)
                        fragment.pendingCategoryId = ""
                    }
                } else {
                    val categoriesLink: String = CampaignPromotionHolder.sDeepLink
                    // Case-sensitive match; a link naming categories opens the category given by
                    // the deep-link data.
                    if (categoriesLink.contains("categories", false)) {
                        val deepLinkId: String = CampaignPromotionHolder.sDeepLinkData
                        fragment.openCategory(deepLinkId)
                    } else {
                        val itemsLink: String = CampaignPromotionHolder.sDeepLink
                        if (!itemsLink.contains("items", false)) {
                            // A link naming neither categories nor items returns here and stays
                            // stored for a later rebuild.
                            return
                        }
                        val deepLinkId: String = CampaignPromotionHolder.sDeepLinkData
                        fragment.openMenuItem(deepLinkId)
                    }
                    // Cleared after handling so the next rebuild does not open the same target
                    // again.
                    CampaignPromotionHolder.sDeepLink = ""
                    CampaignPromotionHolder.sDeepLinkData = ""
                }
            }

            5 -> {
                val fragment = owner as PopularNowFragment
                if (HashSet(Collections.EMPTY_LIST).contains(AppUtils.getApplicationKey())) {
                    val logger = AnalyticsHolder.tracker
                    if (logger != null && !logger.hasOptedOutTracking()) {
                        logger.track("view_item", null)
                    }
                }
                // Navigation happens only if a controller is found, the current destination has
                // the action and its target node exists in the graph; otherwise the task silently
                // does nothing.
                val navController = NavigationHelper.findNavController(fragment)
                val categoryId: String = (target as MenuCategory).id
                val itemId: String = (payload as MenuItem).id
                val args = ActionPopularNowToMenuItem(categoryId, itemId)
                if (navController != null) {
                    val destination = navController.currentDestination
                    if (destination != null) {
                        // The same action id is looked up here and passed to navigate below.
                        val action = destination.getAction(2131361928)
                        if (action != null) {
                            // A destination that is itself a graph is searched directly; any other
                            // destination is searched through its parent graph.
                            val graph: NavGraph? = if (destination is NavGraph) {
                                destination
                            } else {
                                destination.parent
                            }
                            val destinationId = action.destinationId
                            // A zero destination id or a node missing from the graph skips
                            // navigation instead of letting navigate fail.
                            if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                navController.navigate(2131361928, args.toBundle(), null)
                            }
                        }
                    }
                }
            }

            6 -> {
                val fragment = owner as PopularNowFragment
                // Unlike kind 5, this takes plain id strings: the category id from payload and the
                // item id from target.
                val categoryId = payload as String
                val menuItemId = target as String
                val navController = NavigationHelper.findNavController(fragment)
                val args = ActionPopularNowToMenuItem(categoryId, menuItemId)
                if (navController != null) {
                    val destination = navController.currentDestination
                    if (destination != null) {
                        val action = destination.getAction(2131361928)
                        if (action != null) {
                            val graph: NavGraph? = if (destination is NavGraph) {
                                destination
                            } else {
                                destination.parent
                            }
                            val destinationId = action.destinationId
                            if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                navController.navigate(2131361928, args.toBundle(), null)
                            }
                        }
                    }
                }
            }

            // The other kinds were the runnables of libraries and of screen steps that no screen
            // posts any more; DispatchTaskLibraryRoles.kt keeps them.
            else -> {}
        }
    }
}
