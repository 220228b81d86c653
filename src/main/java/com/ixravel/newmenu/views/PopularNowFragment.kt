/*
 * Shows a list of menu items, passed in as a JSON string through the navigation arguments, in a
 * two-column grid, and acts as the MenuView for a MenuPresenter. onCreate parses the items and
 * builds the presenter, onCreateView finds the RecyclerView, and onViewCreated hands control to
 * the presenter. setupViews reads items, menuPresenter and itemList, so it may only run after
 * those three steps. Most MenuView callbacks are left empty; the ones with bodies either post work
 * to the UI thread or pass work to the cart helper or a background executor.
 */
package com.ixravel.newmenu.views

import app.ui.callbacks.CartAddedRunnable
import app.ui.callbacks.DispatchTask
import app.menu.MenuPresenter
import app.menu.MenuView
import androidx.viewbinding.ViewBindings
import app.handlers.PositionChangedHandler
import app.menu.callbacks.PopularNowFragmentArgs
import app.cart.CartHelper
import app.ui.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixravel.R
import com.ixravel.main.MainActivity
import com.ixravel.newmenu.adapter.PopularMenuItemAdapter
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store
import java.lang.reflect.Type
import app.executors.AppExecutors
import app.core.AppUtils
import app.core.CustomerSession

@StabilityInferred(parameters = 0)
class PopularNowFragment : BaseFragment(), MenuView {

    /**
     * Resolved lazily from the fragment's arguments by the navArgs delegate, so it is first read
     * in onCreate.
     */
    private val viewModel: PopularNowFragmentArgs by navArgs()
    lateinit var itemList : RecyclerView
    private lateinit var menuPresenter : MenuPresenter
    /**
     * Stays null until onCreate runs, and is also null if the argument string is null, since Gson
     * returns null for null input.
     */
    private var items : ArrayList<MenuItem>? = null
    private var adapter : PopularMenuItemAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu items arrive as a JSON list in the navigation arguments
        val originType: Type = object : TypeToken<ArrayList<MenuItem?>?>() {}.type
        // The TypeToken is needed because a plain ArrayList class would lose the MenuItem element
        // type to erasure, and Gson would build generic maps instead of MenuItem objects.
        items = Gson().fromJson(viewModel.menuItems, originType)
        menuPresenter = MenuPresenter(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_popular_now, container, false)
        // Throws with the resource name if the layout has no rv_item_list child, so a layout
        // change fails here rather than later in setupViews.
        val rvItemList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_item_list) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_item_list))
        itemList = rvItemList
        // The cast throws ClassCastException if the layout root is ever changed to another view
        // type.
        return view as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuPresenter.setupView()
    }

    override fun setCartExpiry() {
        // The cast throws if the host is not a MainActivity, and the catch swallows that; a null
        // activity makes this do nothing.
        try {
            (activity as MainActivity?)?.setCartExpiry()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun showToast(message: String?) {
    }

    override fun showError(error: String?) {
    }

    override fun showCategoryList(list: ArrayList<*>?, flag: Boolean) {
    }

    override fun selectTab(index: Int) {
    }

    override fun showTitle(address: String?) {
    }

    override fun showItemInCategory(category: MenuCategory?, item: MenuItem?) {
        if (category != null && item != null) {
            // Runs only when both are present; if the fragment is detached, activity is null and
            // the task is dropped.
            activity?.runOnUiThread(DispatchTask(this, category, item, 5))
        }
    }

    override fun showStore(store: Store?) {
    }

    override fun showCategory(menuCategory: MenuCategory?) {
    }

    override fun showItemList(latestOffers: MutableList<Any?>?) {
    }

    override fun updateItem(menuItem: MenuItem?) {
        // requireContext throws IllegalStateException when the fragment is not attached, rather
        // than returning null.
        val context = requireContext()
        if (context != null) {
            val appExecutors = AppExecutors.getInstance()
            // The handler runs on the network IO executor, so the UI thread is never blocked;
            // menuItem!! throws before anything is queued if the item is null.
            appExecutors.networkIO()
                .execute(PositionChangedHandler(appExecutors, menuItem!!, context))
        }
    }

    override fun showTotal(price: Double) {
    }

    override fun setupFonts() {
    }

    override fun logEvent(eventName: String?, params: HashMap<*, *>?, screen: String?, value: Double) {
    }

    fun saveString(key: String, value: String) {
        // Uses requireContext, so this throws when detached, while getSavedString below returns
        // null in that case.
        AppUtils.writeCachedJson(requireContext(), key, value)
    }

    fun getSavedString(key: String): String? {
        return activity?.let { AppUtils.readCachedJson(it, key) }
    }

    override fun setupTranslations() {
    }

    override fun setupViews() {
        try {
            // Returns early without an activity; a host that is not a MainActivity throws here and
            // is caught below, leaving the grid without an adapter.
            val activity = activity as MainActivity? ?: return
            adapter = PopularMenuItemAdapter().apply {
                this.items = this@PopularNowFragment.items
                this.activity = activity
                this.menuHelper = menuPresenter
                // Favourite controls are shown only for a logged-in customer, read once when the
                // adapter is built.
                showFavorites = CustomerSession.getInstance().isLoggedIn()
            }
            // Two columns per row, so five items fill three rows with the last one half full.
            itemList.layoutManager = GridLayoutManager(activity, 2)
            itemList.adapter = adapter
            adapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setPresenter(presenter: Any?) {
    }

    override fun showNotice(message: String?, isSuccess: Boolean) {
    }

    fun updateComponentModifierItems(index: Int, componentModifierItems: ArrayList<*>, position: Int, count: Int) {
    }

    override fun showEmpty() {
    }

    override fun showCartEmpty() {
    }

    fun showSearchResults(searchedMenuItems: ArrayList<MenuItem>) {
    }

    override fun showMenuItems(menuItems: ArrayList<*>?) {
    }

    override fun showFavorites(
        favorites: ArrayList<*>?,
        showBanners: Boolean
    ) {
    }

    fun showMenuCategories(menuCategories: ArrayList<MenuCategory>) {
    }

    override fun saveMenuCache(name: String?) {
    }

    override fun showCampaign(digitalCoupon: Campaign?) {
    }

    fun showComponentModifierItems(
        componentModifierItems: ArrayList<*>,
        position: Int,
        count: Int
    ) {
    }

    override fun addItemToCart(item: MenuItem?, cat: MenuCategory?, quantity: Double, modifierCount: Int) {
        // item must not be null, because the double-bang throws on it.
        // The add_to_cart event: the presenter puts the item in the cart itself (resolveItemCategory, CartTask).
        CartHelper.addToCartWithQuantity(context, item!!, cat, quantity, modifierCount)

    }

    override fun updateCategory(index: Int, menuCategory: MenuCategory?) {
    }

    override fun setCategoryEnabled(index: Int, enabled: Boolean) {
    }

    fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showProgress() {
    }

    override fun openItem(menuCategory: MenuCategory?, menuItem: MenuItem?) {
    }

    override fun showItemUnavailable(menuItem: MenuItem?) {
    }

    override fun showItemOptions(menuItem: MenuItem?) {
        // activity is captured once, so a detach between the null check and the cast cannot change
        // it; the non-null cast still throws for other host types, which the catch absorbs.
        try {
            val activity = activity
            if (activity != null){
                val mainActivity = activity as MainActivity
                mainActivity.runOnUiThread(CartAddedRunnable(mainActivity, 1))
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    override fun showItemDetail(menuItem: MenuItem?) {
    }

    override fun showLink(categoryId: String?, menuItemId: String?) {
        // Posts the link to the UI thread; nothing happens if the fragment has no activity.
        activity?.runOnUiThread(DispatchTask(6, this, menuItemId, categoryId))
    }

    override fun loadItemImage(menuItem: MenuItem?, view: ImageView?) {
        // Ignores the image view and opens the item-options flow instead, so the adapter's image
        // request goes to the same cart-added runnable.
        showItemOptions(menuItem)
    }
    override fun showCategories(categories: ArrayList<*>?, append: Boolean) {}
    override fun showDialog(title: String?, message: String?) {}
    override fun onMenuLoaded() {}
    override fun showFacilities(facilities: ArrayList<*>?) {}
    override fun showCartItems(items: ArrayList<*>?) {}
    /**
     * Returns null when the fragment has no activity.
     */
    override fun getLocalizedText(key: String?): String? = activity?.let { AppUtils.readValue(it, key) }
    override fun showCategoryItems(categories: ArrayList<*>?, initialIndex: Int, totalCount: Int) {}
    override fun showPagedItems(index: Int, items: ArrayList<*>?, totalPages: Int, currentPage: Int) {}
}
