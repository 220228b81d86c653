/*
 * Drives the home page: search, category tiles, the popular-now and recently-ordered rows, two
 * carousels and the cart bar. onCreate builds a MenuPresenter and an AppHelper around this
 * fragment, plus one main-looper Handler for each carousel. onViewCreated shows the loading dialog
 * and starts loadMenu; the presenter then calls back through the MenuView and SliderView
 * overrides, and onCategoriesLoaded stops loading and asks for settings and popular items. Each
 * Handler holds its carousel's pending CarouselAutoScroller; showSlides replaces it, and
 * onDestroyView clears both. Every cast to MenuPresenter depends on onCreate assigning that class.
 */
package com.ixravel.newmenu.views

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.addresses.callbacks.AddressPickerCallback
import app.cart.CartHelper
import app.core.AppHelper
import app.core.AppPreferences
import app.core.CartCache
import app.core.AppUtils
import app.listeners.MenuItemsAdapter
import app.listeners.MenuSectionsAdapter
import app.listeners.SliderPagerAdapter
import app.menu.MenuPresenter
import app.menu.MenuPresenterContract
import app.menu.MenuView
import app.menu.callbacks.CarouselAutoScroller
import app.menu.callbacks.CategoryNavigator
import app.menu.callbacks.DispatchTask
import app.menu.callbacks.MenuHomePageClickListener
import app.menu.callbacks.MenuViewRefresher
import app.slider.SliderView
import app.ui.BaseFragment
import app.ui.callbacks.CartAddedRunnable
import com.ixravel.R
import com.ixravel.main.MainActivity
import com.ixravel.base.BaseActivity
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Slide
import com.ixravel.solosdk.api.models.objects.Store
import listeners.CategoryListener
import listeners.TextChangeWatcher

/**
 * The home page (nav_home, the start of nav_main for the other home designs): search, the
 * category tiles, popular now and recently ordered items, and the cart bar. A category tile opens
 * the quick-order menu on that category. The banner and promo carousels turn by themselves (CarouselAutoScroller).
 */
class NewMenuHomePageFragment : BaseFragment(), MenuView, CategoryListener, SliderView, AddressPickerCallback {

    /**
     * Assigned in onCreateView; any earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomePageBinding
    lateinit var menuPresenter: MenuPresenterContract
    lateinit var sliderPresenter: AppHelper
    var categoryAdapter: NewHomeMenuAdapter? = null

    var menuLoaded = false
    /**
     * Either this or resumePending makes the next loadMenu a refresh; loadMenu clears both.
     */
    var menuReloadPending = false
    var resumePending = false
    var lastStoreId: String? = null
    /**
     * One handler per carousel, so clearing one never cancels the other's scheduled turn; they are
     * created in onCreate, which the !! in showSliders and showMidSliders depends on.
     */
    var bannerHandler: Handler? = null
    var sliderHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuPresenter = MenuPresenter(this)
        sliderPresenter = AppHelper(this)
        bannerHandler = Handler(Looper.getMainLooper())
        sliderHandler = Handler(Looper.getMainLooper())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomePageBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The loading dialog opened here is closed by stopLoading, through onCategoriesLoaded,
     * hideLoading or showError.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (menuPresenter as MenuPresenter).setupView()
        showLoadingDialog()
        loadMenu()
    }

    override fun onResume() {
        super.onResume()
        // The cart may have changed on another screen (the item or combo screen, the cart).
        (menuPresenter as MenuPresenter).cartQuantity = CartCache.getCartQuantity()
        // Kind 1 is the home-page refresher, where the quick-order menu uses kind 0.
        MenuViewRefresher(1, this, false).run()
    }

    override fun onDestroyView() {
        // A null token removes every pending callback, so no CarouselAutoScroller runs once the
        // view is gone; this happens before super tears the view down.
        bannerHandler?.removeCallbacksAndMessages(null)
        sliderHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun loadMenu() {
        // Example: menuReloadPending true gives loadMenu(true, true, false, false, true); with
        // neither flag set the call is (false, false, false, true, true).
        val refresh = menuReloadPending || resumePending
        menuReloadPending = false
        resumePending = false
        (menuPresenter as MenuPresenter).loadMenu(refresh, refresh, false, !refresh, true)
        // The banner's slides (showSliders) and the promos' (showMidSliders).
        sliderPresenter.loadSlider()
        sliderPresenter.loadMidSlider()
        // The cart may have been emptied meanwhile (its expiry): the cart bar again.
        (menuPresenter as MenuPresenter).cartQuantity = CartCache.getCartQuantity()
        MenuViewRefresher(1, this, false).run()
    }

    fun stopLoading() {
        binding.shimmerLayout.visibility = View.GONE
        dismissDialogs()
    }

    /** Called with the category tiles in place, the menu stored: the recent and popular cards read their items from it. */
    fun onCategoriesLoaded() {
        // Loading ends before the follow-up requests, so their results arrive with the shimmer
        // already hidden.
        stopLoading()
        (menuPresenter as MenuPresenter).fetchSettings()
        (menuPresenter as MenuPresenter).fetchPopularItems()
    }

    fun openCategory(categoryId: String) {
        // Searches all of the presenter's categories, not a filtered list; an unknown id finds
        // nothing, and nothing is posted.
        val category = (menuPresenter as MenuPresenter).categories.firstOrNull { (it as MenuCategory).id == categoryId }
        if (category != null) activity?.runOnUiThread(CategoryNavigator(this, category as MenuCategory, 0))
    }

    fun openItem(itemId: String) {
        (menuPresenter as MenuPresenter).loadItemById(itemId, true)
    }

    /** The search field grows to the given width, or shrinks back to its collapsed width. */
    fun animateHeaderHeight(width: Int, expand: Boolean) {
        // Animates the search card's width from its current measured width, using ValueAnimator's
        // default 300 ms. Example: 140 px to 700 px when expanding, and back down when collapsing.
        val animator = ValueAnimator.ofInt(binding.featuredCard.width, width)
        animator.addUpdateListener {
            binding.featuredCard.layoutParams.width = it.animatedValue as Int
            binding.featuredCard.requestLayout()
        }
        animator.start()
        // Focus changes immediately, not when the animation ends.
        if (expand) binding.searchInput.requestFocus() else binding.searchInput.clearFocus()
    }

    fun fadeBanner(hide: Boolean) {
        // hide = true fades the banner to alpha 0, and false brings it back to 1 over 200 ms.
        binding.bannerPager.animate().alpha(if (hide) 0f else 1f).setDuration(200L).start()
    }

    /** Popular now: the menu's top items (menus/{m}/items?filter[top]=10). */
    override fun showRecentItems(items: ArrayList<*>?) = showCards(items, 1, binding.popularList, binding.popularLabel, binding.popularViewAll)

    /** One row of cards (MenuSectionsAdapter's section: 1 popular, 2 recent), shown with its labels only when it has items. */
    private fun showCards(items: ArrayList<*>?, section: Int, list: RecyclerView, vararg labels: View) {
        // A detached fragment has no activity, and the update is dropped.
        val activity = activity ?: return
        activity.runOnUiThread {
            // The adapter is built once per row from the presenter and the section number, and it
            // reads its items from the presenter; the items argument only decides visibility.
            if (list.adapter == null) list.adapter = MenuSectionsAdapter(activity, menuPresenter, section)
            // Example: an empty popular list hides the row, its label and View all together; the
            // recent row has one label.
            val visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
            list.visibility = visibility
            labels.forEach { it.visibility = visibility }
            // Redrawn even while hidden, so the row is current whenever it appears again.
            list.adapter!!.notifyDataSetChanged()
        }
    }

    override fun setupViews() {
        // The category, popular and recent rows scroll sideways; the search results scroll down.
        binding.categoriesList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.popularList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recentList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.searchList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // MenuHomePageClickListener kinds: 4 for the search card, 3 for the banner area, 0 for
        // View all. The cart icon only works when the host is a MainActivity.
        binding.featuredCard.setOnClickListener(MenuHomePageClickListener(this, 4))
        binding.bannerContainer.setOnClickListener(MenuHomePageClickListener(this, 3))
        binding.popularViewAll.setOnClickListener(MenuHomePageClickListener(this, 0))
        binding.iconImage.setOnClickListener { (activity as? MainActivity)?.navigateToCart() }
        // TextChangeWatcher kind 3 follows the search text here, where the quick-order menu uses
        // kind 2.
        binding.searchInput.addTextChangedListener(TextChangeWatcher(this, 3))
    }

    override fun setupFonts() {}

    override fun setupTranslations() {
        // Each text falls back to its English default when there is no translation.
        val prefs = AppPreferences.getInstance()
        binding.searchInput.hint = prefs.translateOrDefault("search_menu", "Search the menu")
        binding.popularLabel.text = prefs.translateOrDefault("popular_now", "Popular now")
        binding.popularViewAll.text = prefs.translateOrDefault("view_all", "View all")
        binding.recentLabel.text = prefs.translateOrDefault("recently_ordered", "Recently ordered")
        binding.emptyText.text = prefs.translateOrDefault("zero_results", "0 results")
    }

    override fun setPresenter(presenter: Any?) {}

    override fun showCategoryList(categories: ArrayList<*>?, headerOnly: Boolean) {
        val activity = activity ?: return
        // Posted to the UI thread as the app.menu DispatchTask, kind 0; headerOnly is not used.
        activity.runOnUiThread(DispatchTask(categories, this, activity, 0))
    }

    /** Recently ordered items, from the customer's past orders (orders/recent-ordered-items). */
    override fun showAvailableItems(items: ArrayList<*>?) = showCards(items, 2, binding.recentList, binding.recentLabel)

    override fun showMenuItems(items: ArrayList<*>?) {
        val activity = activity ?: return
        activity.runOnUiThread {
            // Same flow as the quick-order search: the shimmer goes off, the adapter is reused
            // with a copy of the items (null counts as empty), and either the list or the
            // zero-results text is shown.
            binding.shimmerLoader.visibility = View.GONE
            val adapter = binding.searchList.adapter as MenuItemsAdapter? ?: MenuItemsAdapter(activity, menuPresenter).also { binding.searchList.adapter = it }
            adapter.items = ArrayList(items ?: ArrayList<Any>())
            adapter.notifyDataSetChanged()
            binding.actionsLayout.visibility = View.VISIBLE
            val empty = adapter.items.isEmpty()
            binding.searchList.visibility = if (empty) View.GONE else View.VISIBLE
            binding.emptyText.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }

    override fun showItemInCategory(category: MenuCategory?, item: MenuItem?) {
        if (category == null || item == null) return
        // Opens the item screen through the home destination's action; a combo opens
        // ComboMealActivity instead.
        activity?.runOnUiThread { NewMenuFragment.openItemScreen(this, R.id.action_home_to_menu_item, category.id, item.id, item.isCombo) }
    }

    /** A card's Add to Bag: the presenter puts the item in the cart itself (CartTask); here its add_to_cart event. */
    override fun addItemToCart(item: MenuItem?, category: MenuCategory?, total: Double, qty: Int) {
        // A null item returns before CartHelper is called.
        CartHelper.addToCartWithQuantity(context, item ?: return, category, total, qty)
    }

    /** The cart bar reads its total through calculatePrice, which calls this: nothing to show here. */
    override fun showTotal(amount: Double) {}

    override fun showError(message: String?) {
        // Loading is stopped first, so neither the shimmer nor the loading dialog stays on screen
        // under the alert.
        stopLoading()
        (activity as? BaseActivity)?.showAlertDialog("", message)
    }

    override fun showToast(message: String?) {
        // Shown directly on the calling thread, with the activity as context; a detached fragment
        // shows nothing.
        activity?.let { android.widget.Toast.makeText(it, message, android.widget.Toast.LENGTH_SHORT).show() }
    }

    override fun hideLoading() = stopLoading()
    override fun showProgress() = showLoadingDialog()
    override fun getLocalizedText(key: String?): String? = activity?.let { AppUtils.readValue(it, key) }
    override fun showNotice(message: String?, persistent: Boolean) {}
    override fun saveMenuCache(json: String?) {}
    override fun openItem(category: MenuCategory?, item: MenuItem?) {}
    /** With the item in the cart (MenuUpdateAction): the item-added feedback, and the cart bar again. */
    override fun showItemOptions(item: MenuItem?) {
        val main = activity as? MainActivity ?: return
        // The added-to-cart feedback comes first, then the cart bar is refreshed with the kind-1
        // refresher.
        main.runOnUiThread { CartAddedRunnable(main, 1).run(); MenuViewRefresher(1, this, false).run() }
    }
    override fun showItemDetail(item: MenuItem?) {}
    /**
     * target is ignored, and the call behaves exactly like showItemOptions.
     */
    override fun loadItemImage(item: MenuItem?, target: ImageView?) = showItemOptions(item)
    override fun showItemList(items: MutableList<Any?>?) {}
    override fun showCategories(categories: ArrayList<*>?, append: Boolean) {}
    override fun selectTab(index: Int) {}
    override fun showEmpty() {}
    override fun updateItem(item: MenuItem?) {}
    override fun showDialog(title: String?, message: String?) {}
    override fun showTitle(text: String?) {}
    override fun showLink(title: String?, url: String?) {}
    override fun onMenuLoaded() {}
    override fun updateCategory(position: Int, category: MenuCategory?) {}
    override fun showStore(store: Store?) {}
    override fun showFacilities(facilities: ArrayList<*>?) {}
    override fun showCartItems(items: ArrayList<*>?) {}
    override fun setCategoryEnabled(index: Int, enabled: Boolean) {}
    override fun showCartEmpty() {}
    override fun showCampaign(campaign: Campaign?) {}
    override fun showItemUnavailable(item: MenuItem?) {}
    override fun showCategoryItems(categories: ArrayList<*>?, initialIndex: Int, totalCount: Int) {}
    override fun showCategory(category: MenuCategory?) {}
    override fun showPagedItems(index: Int, items: ArrayList<*>?, totalPages: Int, currentPage: Int) {}
    override fun logEvent(event: String?, params: HashMap<*, *>?, callingClass: String?, timeTaken: Double) {}
    override fun setCartExpiry() {
        (activity as? BaseActivity)?.setCartExpiry()
    }

    /**
     * The top banner: bannerHandler and mode 0.
     */
    override fun showSliders(sliders: ArrayList<*>) = showSlides(sliders, binding.bannerPager, bannerHandler!!, 0)

    /**
     * The promo carousel: sliderHandler and mode 1.
     */
    override fun showMidSliders(sliders: ArrayList<*>) = showSlides(sliders, binding.promoPager, sliderHandler!!, 1)

    /** A carousel (CarouselAutoScroller's mode: 0 the banner, 1 the promos) shows only when it has slides, and turns every 8 seconds. */
    private fun showSlides(slides: ArrayList<*>, pager: ViewPager2, handler: Handler, mode: Int) {
        // Slides that arrive after the view is destroyed are ignored, because the pager belongs to
        // that view.
        if (view == null) return
        // The old scheduled turn is cleared before anything else, so a new set of slides never
        // leaves an earlier scroller running with the previous list.
        handler.removeCallbacksAndMessages(null)
        // Example: 0 slides hide the pager and schedule nothing; 4 slides get a new adapter and
        // one CarouselAutoScroller posted for 8000 ms later. Each element is cast to Slide? and
        // throws on anything else.
        pager.visibility = if (slides.isEmpty()) View.GONE else View.VISIBLE
        if (slides.isEmpty()) return
        pager.adapter = SliderPagerAdapter(requireActivity(), sliderPresenter, ArrayList(slides.map { it as Slide? }))
        handler.postDelayed(CarouselAutoScroller(this, slides, mode), 8000)
    }

    /** A slide's tap (handlers.ClickHandler kind 8): an item's or a category's link. */
    override fun onCityChanged(newCity: String?) {
        // Treats the string as a menu item id; null is ignored.
        openItem(newCity ?: return)
    }

    override fun onStreetChanged(newStreet: String?) {
        // Treats the string as a category id; null is ignored, and an unknown id does nothing in
        // openCategory.
        openCategory(newStreet ?: return)
    }

    override fun onImageSelected(uri: Uri?) {}
    override fun onItemsLoaded(addresses: ArrayList<*>?) {}
    override fun onItemsRefreshed(addresses: ArrayList<*>?) {}
}
