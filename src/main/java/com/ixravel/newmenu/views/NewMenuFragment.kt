/*
 * Drives the quick-order menu screen. In onCreate it builds a MenuPresenter and an AppHelper
 * around this fragment, then loadMenu asks them for the menu, the campaigns and the slides; the
 * results arrive through the MenuView and SliderView overrides. Overrides that touch views mostly
 * go through the activity's runOnUiThread before reading binding. The tab state
 * (currentTabPosition, selectedTabPosition and lastSelectedPosition) is kept in step by switchTab,
 * which openCategory and selectTab both use. The order is fixed: onCreate sets the presenters,
 * onCreateView sets binding, and only then may setupViews or any view callback run. The
 * companion's openItemScreen is shared with the home page.
 */
package com.ixravel.newmenu.views

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.addresses.callbacks.AddressPickerCallback
import app.core.AppHelper
import app.core.AppPreferences
import app.core.CartCache
import app.cart.CartHelper
import app.listeners.CategoryAdapter
import app.listeners.MenuItemsAdapter
import app.menu.MenuPresenter
import app.menu.MenuPresenterContract
import app.menu.MenuView
import app.menu.callbacks.MenuArgumentsProvider
import app.menu.callbacks.MenuClickListener
import app.menu.callbacks.MenuFragmentArgs
import app.listeners.SliderPagerAdapter
import com.ixravel.solosdk.api.models.objects.Slide
import app.menu.callbacks.MenuOffsetListener
import app.menu.callbacks.MenuScrollListener
import app.menu.callbacks.MenuUpdateRunnable
import app.menu.callbacks.MenuViewRefresher
import app.newmenu.tabs.TabSelectionListener
import app.slider.SliderView
import app.ui.BaseFragment
import app.ui.callbacks.CartAddedRunnable
import app.ui.callbacks.DispatchTask
import com.google.android.material.appbar.AppBarLayout
import androidx.navigation.fragment.NavHostFragment
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.combo.ComboMealActivity
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store
import listeners.TextChangeWatcher

/**
 * The quick-order menu (nav_menu, the start of nav_main for the default home design): category
 * tabs over one list of categories with their items, a search box over the same menu and the cart
 * bar. MenuPresenter loads the menu that the splash download stored and calls back here.
 */
class NewMenuFragment : BaseFragment(), MenuView, SliderView, AddressPickerCallback {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NewMenuBinding
    /**
     * Typed as the contract, but onCreate always assigns a MenuPresenter, and every cast to
     * MenuPresenter in this class depends on that.
     */
    lateinit var menuPresenter: MenuPresenterContract
    lateinit var sliderPresenter: AppHelper
    var mainActivity: MainActivity? = null

    /**
     * Stays true until the first onViewCreated has finished, so only later view creations replay
     * the presenter's campaigns.
     */
    var isInitialLoad = true
    /**
     * Either this or shouldRefresh makes the next loadMenu a refresh; loadMenu clears both, so one
     * request serves one load.
     */
    var refreshRequested = false
    var shouldRefresh = false
    var languageChanged = false
    var lastSelectedLanguage: String? = null
    var isReloading = false
    /**
     * Set by loadMenu and cleared by showError.
     */
    var isLoadingMenu = false
    var isRefreshingMenu = false
    var openingMenuItem = false

    /**
     * switchTab writes the same index into this, selectedTabPosition and lastSelectedPosition;
     * resetState puts the first two back to 0.
     */
    var currentTabPosition = 0
    var selectedTabPosition = 0
    var selectedPosition = -1
    var lastSelectedPosition = -1
    var oldPosition = -1
    var pendingTabIndex = -1
    var selectedCategoryId = ""
    var pendingCategoryId = ""

    var searchEnabled = false
    var isVisibleToUser = false
    var isAnimationEnabled = true
    var appBarExpanded = true
    var showCategoryTabs = true
    var cardAlpha = 1f

    /** One card a category tab, in tab order. */
    val tabViews = ArrayList<CardView>()
    /**
     * Emptied by resetState along with the tab positions.
     */
    val previousMenuCategories = ArrayList<MenuCategory>()
    /**
     * A single instance kept as a field, so the listener setupViews adds is always this same
     * object (MenuScrollListener kind 0).
     */
    val scrollListener = MenuScrollListener(this, 0)
    /**
     * Built on first read, in showCategoryList; the cast throws ClassCastException if the provider
     * returns anything other than a CategoryAdapter.
     */
    val categoryAdapterLazy: Lazy<CategoryAdapter> = lazy { MenuArgumentsProvider(this, 0).invoke() as CategoryAdapter }

    /**
     * Read fresh from preferences on each access: true whenever an order store is stored.
     */
    val isStoreSelected: Boolean
        get() = AppPreferences.getInstance().orderStore != null

    /**
     * Runs before onCreateView, so the presenters exist before any view or callback code needs
     * them; missing arguments become an empty Bundle so fromBundle always receives one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuPresenter = MenuPresenter(this)
        sliderPresenter = AppHelper(this)
        // The category a home tile names (CategoryNavigator): opened once the tabs are in place (DispatchTask kind 1).
        pendingCategoryId = MenuFragmentArgs.fromBundle(arguments ?: Bundle()).getMenuCategoryId()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attach is false because the fragment manager adds the returned root to the container
        // itself.
        binding = NewMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs directly rather than being posted, so it finishes before the campaign replay and
        // before isInitialLoad turns false.
        MenuUpdateRunnable(this, 0).run()
        // A view made again (back from another screen) shows the coupons the presenter kept.
        @Suppress("UNCHECKED_CAST")
        if (!isInitialLoad) showCampaigns((menuPresenter as MenuPresenter).campaigns as MutableList<Any?>)
        // Cleared only after the check above, so the replay is skipped on the first creation
        // alone.
        isInitialLoad = false
    }

    override fun onResume() {
        super.onResume()
        // The cart may have changed on another screen (the item or combo screen, the cart).
        (menuPresenter as MenuPresenter).cartQuantity = CartCache.getCartQuantity()
        // Kind 0 with false, the same call reloadMenu and showItemOptions make after the cart
        // quantity changes.
        MenuViewRefresher(0, this, false).run()
    }

    /** Reads the stored menu again, from the first tab. */
    fun reloadMenu() {
        // Shimmers go on before the load starts, so the callbacks that turn them off
        // (onItemsRefreshed, for example) always come after.
        isReloading = true
        showLoadingState()
        loadMenu()
        // The cart may have been emptied meanwhile (its expiry): the cart bar again.
        (menuPresenter as MenuPresenter).cartQuantity = CartCache.getCartQuantity()
        MenuViewRefresher(0, this, false).run()
    }

    /**
     * Returns the tab and category selection to the start without touching views or reloading;
     * lastSelectedPosition is left as it is.
     */
    fun resetState() {
        previousMenuCategories.clear()
        currentTabPosition = 0
        selectedTabPosition = 0
        selectedCategoryId = ""
    }

    /**
     * Example: with refreshRequested true and shouldRefresh false, refresh is true and the call is
     * loadMenu(true, true, false, false, true); both flags are then false, so a following plain
     * call sends (false, false, false, true, true).
     */
    fun loadMenu() {
        isLoadingMenu = true
        val refresh = refreshRequested || shouldRefresh
        refreshRequested = false
        shouldRefresh = false
        (menuPresenter as MenuPresenter).loadMenu(refresh, refresh, false, !refresh, true)
        // The running campaigns, as coupon cards over the menu (ApiResponseHandler kind 1 calls showCampaigns).
        app.api.ApiClient.createCustomerApi().fetchCampaigns(app.menu.ApiResponseHandler(menuPresenter as MenuPresenter, 1))
        // The home's slides (showSliders); later loads reuse them (MenuUpdateRunnable 0).
        sliderPresenter.loadSlider()
    }

    /** Shimmers on, menu off, while the menu loads. */
    fun showLoadingState() {
        // shimmerTwo (the search) and shimmerFive are left untouched, and the tabs and list are
        // hidden until the categories arrive.
        binding.shimmerOne.visibility = View.VISIBLE
        binding.shimmerThree.visibility = View.VISIBLE
        binding.shimmerFour.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.GONE
        binding.recyclerTwo.visibility = View.GONE
    }

    /**
     * Example: with four tab cards and position 2, only card 2 is selected and the others are
     * cleared; a position outside 0..3 leaves every card unselected.
     */
    fun switchTab(position: Int) {
        currentTabPosition = position
        selectedTabPosition = position
        lastSelectedPosition = position
        tabViews.forEachIndexed { index, card -> card.isSelected = index == position }
    }

    /** One category tab (layout tab_category): the category's name on a card, the chosen one selected. */
    class CategoryTab(val root: View, val card: CardView)

    fun createCategoryTab(index: Int, category: MenuCategory, selected: Boolean): CategoryTab {
        /**
         * Inflated with tabLayout as parent only for its layout params; attach is false, so the
         * caller places the view. The !! calls throw if tab_category lacks card or name.
         */
        val root = LayoutInflater.from(requireContext()).inflate(R.layout.tab_category, binding.tabLayout, false)
        val card = root.findViewById<CardView>(R.id.card)!!
        root.findViewById<TextView>(R.id.name)!!.text = category.getName(AppHelper.getInstance().savedLanguageTag)
        card.isSelected = selected
        return CategoryTab(root, card)
    }

    /**
     * The id is looked up among the categories that filterVisibleCategories keeps, and that one
     * index drives the tab cards, the list scroll and the TabLayout. Example: visible [A, B, C]
     * and C's id give index 2, so switchTab(2) runs, list row 2 scrolls to the top and tab 2 is
     * selected. An unknown id gives -1, and nothing changes.
     */
    fun openCategory(categoryId: String) {
        val categories = (menuPresenter as MenuPresenter).filterVisibleCategories((menuPresenter as MenuPresenter).categories)
        val index = categories.indexOfFirst { (it as MenuCategory).id == categoryId }
        if (index >= 0) {
            switchTab(index)
            (binding.recyclerTwo.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index), true)
        }
    }

    fun openMenuItem(menuItemId: String) {
        // The flag is set before the presenter is asked, so it is already true when the
        // presenter's callbacks run.
        openingMenuItem = true
        (menuPresenter as MenuPresenter).loadItemById(menuItemId, true)
    }

    /**
     * Reuses the app bar's behavior if it already has one, otherwise installs a new one. The drag
     * callback is replaced on every call and answers with the value captured at that call.
     */
    fun setAppBarDraggable(draggable: Boolean) {
        val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as? AppBarLayout.Behavior ?: AppBarLayout.Behavior().also { params.behavior = it }
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = draggable
        })
    }

    fun setBottomMargin(margin: Int, view: View) {
        // Throws ClassCastException if the view's params carry no margins.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // Skips the write when nothing changes, because reassigning layoutParams below forces a
        // new layout pass.
        if (params.bottomMargin == margin) return
        params.bottomMargin = margin
        view.layoutParams = params
    }

    /** Grows or shrinks the search card to the given width. */
    fun animateCardWidth(width: Int, expand: Boolean) {
        // Animates from the card's current measured width. Example: from 120 px to 600 px over 250
        // ms when expanding, back down over 200 ms when collapsing.
        val animator = ValueAnimator.ofInt(binding.cardTwo.width, width)
        animator.addUpdateListener {
            binding.cardTwo.layoutParams.width = it.animatedValue as Int
            binding.cardTwo.requestLayout()
        }
        animator.duration = if (expand) 250L else 200L
        animator.start()
        // Focus changes as soon as the animation starts, not when it ends.
        if (expand) binding.searchInput.requestFocus() else binding.searchInput.clearFocus()
    }

    fun fadeCardView(visible: Boolean) {
        // visible = true fades the header out to alpha 0, and false brings it back to 1.
        binding.headerView.animate().alpha(if (visible) 0f else 1f).setDuration(200L).start()
    }

    /** Shows the cart bar when the menu rests, hides it while the list moves. */
    fun animateMenuView(visible: Boolean) {
        // With animation off, or with the quantity label hidden, the cart bar keeps whatever
        // visibility it already has.
        if (!isAnimationEnabled) return
        if (binding.label.visibility != View.VISIBLE) return
        binding.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setupViews() {
        // The category list and the search results each get their own vertical manager; a
        // RecyclerView cannot share one.
        binding.recyclerTwo.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.searchList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // MenuClickListener kinds: 0 for the search card, 3 for the frame around it;
        // TextChangeWatcher kind 2 follows the search text.
        binding.cardTwo.setOnClickListener(MenuClickListener(this, 0))
        binding.frameTop.setOnClickListener(MenuClickListener(this, 3))
        binding.searchInput.addTextChangedListener(TextChangeWatcher(this, 2))
        binding.appBar.addOnOffsetChangedListener(MenuOffsetListener(this))
        binding.recyclerTwo.addOnScrollListener(scrollListener)
    }

    override fun setupFonts() {}

    override fun setupTranslations() {
        binding.searchInput.hint = AppPreferences.getInstance().translateOrDefault("search_menu", "Search the menu")
        binding.emptyText.text = AppPreferences.getInstance().translateOrDefault("zero_results", "0 results")
    }

    override fun setPresenter(presenter: Any?) {}

    override fun showCategoryList(categories: ArrayList<*>?, headerOnly: Boolean) {
        // Outside a BaseActivity the categories are dropped, because DispatchTask needs one.
        val activity = activity as? BaseActivity ?: return
        // The list gets its adapter with the first categories: MenuOffsetListener tells an empty
        // adapter of every app bar layout, and an attached one would lay the screen out again each frame.
        activity.runOnUiThread {
            if (binding.recyclerTwo.adapter == null) binding.recyclerTwo.adapter = categoryAdapterLazy.value
            // Runs in the same UI-thread block, right after the adapter is set, so the task always
            // finds an adapter on the list.
            DispatchTask(activity, this, categories).run()
        }
    }

    /** Search results: the list when there are some, the empty notice when there are none. */
    override fun showMenuItems(items: ArrayList<*>?) {
        // A detached fragment has no activity, and the results are dropped.
        val activity = activity ?: return
        activity.runOnUiThread {
            binding.shimmerTwo.visibility = View.GONE
            // The adapter is created on the first results and reused afterwards.
            val adapter = binding.searchList.adapter as MenuItemsAdapter? ?: MenuItemsAdapter(activity, menuPresenter).also { binding.searchList.adapter = it }
            // The adapter receives its own copy of the list, and null counts as empty. Example: 0
            // items hide the list and show emptyText; 3 items do the reverse. The container is
            // made visible in both cases.
            adapter.items = ArrayList(items ?: ArrayList<Any>())
            adapter.notifyDataSetChanged()
            binding.linearContainer.visibility = View.VISIBLE
            val empty = adapter.items.isEmpty()
            binding.searchList.visibility = if (empty) View.GONE else View.VISIBLE
            binding.emptyText.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }

    override fun showItemInCategory(category: MenuCategory?, item: MenuItem?) {
        // Both are required; with item.isCombo set, openItemScreen opens the combo screen instead
        // of navigating.
        if (category == null || item == null) return
        activity?.runOnUiThread { openItemScreen(this, R.id.action_menu_to_item, category.id, item.id, item.isCombo) }
    }

    /** A card's add: the presenter puts the item in the cart itself (CartTask); here its add_to_cart event. */
    override fun addItemToCart(item: MenuItem?, category: MenuCategory?, total: Double, qty: Int) {
        // A null item returns from the method before CartHelper is called.
        CartHelper.addToCartWithQuantity(context, item ?: return, category, total, qty)
    }

    /** The cart bar reads its total through calculatePrice, which calls this: nothing to show here. */
    override fun showTotal(amount: Double) {}

    override fun updateCategory(position: Int, category: MenuCategory?) {
        // position is not used; a null category ends the call before openCategory.
        openCategory(category?.id ?: return)
    }

    override fun selectTab(index: Int) {
        switchTab(index)
    }

    override fun showError(message: String?) {
        // The flag is cleared at once, on the calling thread; only the dialog, with an empty
        // title, goes through the UI thread.
        isLoadingMenu = false
        activity?.runOnUiThread { (activity as? BaseActivity)?.showAlertDialog("", message) }
    }

    override fun showToast(message: String?) {
        // The toast is posted to the UI thread and uses the activity as its context.
        activity?.let { it.runOnUiThread { android.widget.Toast.makeText(it, message, android.widget.Toast.LENGTH_SHORT).show() } }
    }

    override fun hideLoading() {
        (activity as? BaseActivity)?.dismissDialogs()
    }

    override fun showProgress() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    override fun showNotice(message: String?, persistent: Boolean) {}
    /**
     * Returns null once the fragment has no activity.
     */
    override fun getLocalizedText(key: String?): String? = activity?.let { app.core.AppUtils.readValue(it, key) }
    override fun saveMenuCache(json: String?) {}
    override fun openItem(category: MenuCategory?, item: MenuItem?) {}
    /** With the item in the cart (MenuUpdateAction): the item-added feedback, and the cart bar again. */
    override fun showItemOptions(item: MenuItem?) {
        val main = activity as? MainActivity ?: return
        // The added-to-cart feedback runs first, then the cart bar is refreshed with the same
        // kind-0 refresher that onResume uses.
        main.runOnUiThread { CartAddedRunnable(main, 1).run(); MenuViewRefresher(0, this, false).run() }
    }
    override fun showItemDetail(item: MenuItem?) {}
    /**
     * target is ignored, and the call behaves exactly like showItemOptions.
     */
    override fun loadItemImage(item: MenuItem?, target: ImageView?) = showItemOptions(item)
    override fun showItemList(items: MutableList<Any?>?) {}
    override fun showCategories(categories: ArrayList<*>?, append: Boolean) {}
    override fun showEmpty() {}
    override fun updateItem(item: MenuItem?) {}
    override fun showDialog(title: String?, message: String?) {}
    override fun showTitle(text: String?) {}
    override fun showLink(title: String?, url: String?) {}
    override fun onMenuLoaded() {}
    override fun showStore(store: Store?) {}
    override fun showFacilities(facilities: ArrayList<*>?) {}
    override fun setCategoryEnabled(index: Int, enabled: Boolean) {}
    override fun showCartEmpty() {}
    override fun showCartItems(items: ArrayList<*>?) {}
    /** A coupon card's tap (handlers.ClickHandler kind 7): the coupon's page. */
    override fun showCampaign(campaign: Campaign?) {
        // Ignored for a null campaign or when the host is not a MainActivity.
        if (campaign != null) (activity as? MainActivity)?.onDigitalCouponAvailable(campaign)
    }
    override fun showCampaigns(campaigns: MutableList<Any?>?) {
        // Looked up through view, so nothing happens before the view exists or after it is
        // destroyed. Each call builds a new layout manager and adapter, and the list is hidden for
        // null or empty campaigns.
        val list = view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.coupons_item_list) ?: return
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = app.listeners.MultiTypeAdapter(0, list.context, menuPresenter)
        list.visibility = if (campaigns.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    override fun showItemUnavailable(item: MenuItem?) {}
    override fun showCategoryItems(categories: ArrayList<*>?, initialIndex: Int, totalCount: Int) {}
    override fun showCategory(category: MenuCategory?) {}
    override fun showPagedItems(index: Int, items: ArrayList<*>?, totalPages: Int, currentPage: Int) {}
    override fun logEvent(event: String?, params: HashMap<*, *>?, callingClass: String?, timeTaken: Double) {}
    override fun setCartExpiry() {
        (activity as? BaseActivity)?.setCartExpiry()
    }

    override fun showSliders(sliders: ArrayList<*>) {
        // Guarded by isAdded, because onItemsRefreshed calls requireActivity, which throws when
        // the fragment is detached.
        if (isAdded) onItemsRefreshed(sliders)
    }

    override fun showMidSliders(sliders: ArrayList<*>) {}

    /** The banner header shows only when there are slides. */
    override fun onItemsRefreshed(addresses: ArrayList<*>?) {
        // The banner shimmer goes off whatever arrives. Example: 0 slides hide both header and
        // pager and leave the old adapter; 3 slides show them with a new adapter of 3. The map
        // casts each element to Slide? and throws on anything else.
        binding.shimmerOne.visibility = View.GONE
        binding.headerView.visibility = if (addresses.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.bannerPager.visibility = binding.headerView.visibility
        if (!addresses.isNullOrEmpty()) binding.bannerPager.adapter = SliderPagerAdapter(requireActivity(), sliderPresenter, ArrayList(addresses.map { it as Slide? }))
    }

    override fun onItemsLoaded(addresses: ArrayList<*>?) {}
    override fun onCityChanged(newCity: String?) {
        // Treats the string as a menu item id; null is ignored.
        openMenuItem(newCity ?: return)
    }

    override fun onStreetChanged(newStreet: String?) {
        // Treats the string as a category id for openCategory; null is ignored.
        openCategory(newStreet ?: return)
    }

    override fun onImageSelected(uri: Uri?) {}

    companion object {
        /**
         * Opens the item screen (nav_menu_item) through the given action of the current destination;
         * a combo opens the combo screen, whose components are chosen step by step (as the cart's edit opens it).
         */
        @JvmStatic
        fun openItemScreen(fragment: BaseFragment, actionId: Int, categoryId: String?, itemId: String?, combo: Boolean = false) {
            // Does nothing when the fragment is detached, since both branches need its context or
            // nav controller.
            if (!fragment.isAdded) return
            if (combo) {
                // A combo goes to ComboMealActivity as a plain activity start, with null ids sent
                // as empty strings and the promo and edit flags false; the nav graph is not used.
                fragment.startActivity(Intent(fragment.requireContext(), ComboMealActivity::class.java)
                    .putExtra("menu_category_id", categoryId ?: "").putExtra("menu_item_id", itemId ?: "")
                    .putExtra("is_promo", false).putExtra("is_edit", false))
                return
            }
            val controller = NavHostFragment.findNavController(fragment)
            // Navigating with an action the current destination lacks would throw
            // IllegalArgumentException, so a call made from another destination, or a repeated tap
            // after leaving, simply does nothing.
            if (controller.currentDestination?.getAction(actionId) == null) return
            val args = Bundle()
            args.putString("menu_category_id", categoryId ?: "")
            args.putString("menu_item_id", itemId ?: "")
            // -1 as the cart position, together with is_edit false, marks a new item rather than a
            // cart line.
            args.putInt("cart_menu_item_position", -1)
            args.putBoolean("is_promo", false)
            args.putBoolean("is_edit", false)
            args.putBoolean("from_upsell", false)
            controller.navigate(actionId, args)
        }
    }
}
