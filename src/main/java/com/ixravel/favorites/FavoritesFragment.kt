/*
 * Shows the signed-in customer's favorite menu items in a swipeable list with a search box, acting
 * as the FavoritesView for a FavoritesPresenter. onCreate builds the presenter, onCreateView
 * checks the layout and fills binding, and onViewCreated sets up views and translations, logs a
 * screen event, shows the loading overlay and requests the first page of favorites.
 * updateFavoritesList then hides the overlay and switches between the list and the empty-state
 * layout. binding, adapter and favoritesPresenter are shared by every callback, so onCreateView
 * and setupViews must run before any list update arrives.
 */
package com.ixravel.favorites

import bindings.ModifierSectionBinding
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsConstants
import app.api.ApiClient
import app.core.AppPreferences
import app.core.CustomerSession
import app.favorites.ActivityAction
import app.favorites.ErrorRunnable
import app.favorites.FavoritesPresenter
import app.favorites.FavoritesView
import app.listeners.MultiTypeAdapter
import app.loyalty.ActionRunnable
import app.menu2.EditorActionHandler
import app.ui.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavGraph
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.tubb.smrv.SwipeMenuRecyclerView
import util.ViewUtils
import com.ixravel.R
import app.navigation.NavigationHelper
import listeners.TextChangeWatcher

class FavoritesFragment: BaseFragment(), FavoritesView {

    /**
     * Built in onCreate and replaceable through setPresenter; it is also handed to ApiClient and
     * to the adapter.
     */
    lateinit var favoritesPresenter: FavoritesPresenter

    /**
     * Stays null until setupViews runs, and updateFavoritesList dereferences it with !!, so
     * setupViews must run before the first list update.
     */
    var adapter: MultiTypeAdapter? = null

    /**
     * Assigned only when onCreateView finds every required child view; as lateinit, reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ModifierSectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because onCreateView and onViewCreated both run later and read the
        // presenter.
        favoritesPresenter = FavoritesPresenter(this)
    }

    /**
     * Checks the required views in a fixed order and sets missingId just before each lookup, so
     * the first null names the failing id. For example, if recycler_view exists but search does
     * not, missingId is R.id.search and the message names that view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_favorites, container, false)
        // id of the required view being looked up, reported when it is missing
        var missingId = R.id.blocker
        val blockerView = ViewBindings.findChildViewById<View>(rootView, R.id.blocker)
        if (blockerView != null) {
            missingId = R.id.dummy_image
            // dummy_image, search_container and search_icon are only checked for presence and are
            // not stored in the binding.
            if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.dummy_image) != null) {
                // Assumes the layout's root is a ConstraintLayout; any other root type makes this
                // cast throw ClassCastException.
                val rootLayout = rootView as ConstraintLayout
                missingId = R.id.new_menu_item_search_shimmer
                val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(rootView, R.id.new_menu_item_search_shimmer)
                if (shimmerLayout != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById<SwipeMenuRecyclerView>(rootView, R.id.recycler_view)
                    if (recyclerView != null) {
                        missingId = R.id.search
                        val searchInput = ViewBindings.findChildViewById<EditText>(rootView, R.id.search)
                        if (searchInput != null) {
                            missingId = R.id.search_container
                            if (ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.search_container) != null) {
                                missingId = R.id.search_empty_layout
                                val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.search_empty_layout)
                                if (emptyLayout != null) {
                                    missingId = R.id.search_empty_text
                                    val titleText = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.search_empty_text)
                                    if (titleText != null) {
                                        missingId = R.id.search_empty_text_desc
                                        val descriptionText = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.search_empty_text_desc)
                                        if (descriptionText != null) {
                                            missingId = R.id.search_icon
                                            if (ViewBindings.findChildViewById<AppCompatImageButton>(rootView, R.id.search_icon) != null) {
                                                // Only reached when every lookup above succeeded, so
                                                // the views passed in are all non-null.
                                                binding = ModifierSectionBinding(rootLayout, blockerView, shimmerLayout, recyclerView, searchInput, emptyLayout, titleText, descriptionText, 6)
                                                return rootLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName gives the full
        // package:type/entry name of that id.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews and setupTranslations both read binding, so they must follow onCreateView.
        val presenterView = favoritesPresenter.view
        presenterView.setupViews()
        presenterView.setupTranslations()

        // The event carries the signed-in customer's id, so this assumes CustomerSession already
        // has a customer when the screen opens.
        var eventParameters: HashMap<String, String> = HashMap<String, String>()
        eventParameters["User ID"] = CustomerSession.getInstance().getCustomer().getId()
        // Goes through this fragment's logEvent, which does nothing while the fragment is
        // detached.
        logEvent("MyFavoritesView", eventParameters, "", 0.0)
        (binding.blockerView as View).visibility = View.VISIBLE
        (binding.shimmerLayout as ShimmerFrameLayout).visibility = View.VISIBLE
        // load the first page of favorites
        ApiClient.getInstance().getFavorites(ViewUtils.getCustomerId(), 1.toString(), favoritesPresenter)
    }

    /**
     * Ignores item and view. It dismisses host dialogs and shows a translated toast, posted
     * through runOnUiThread so callers need not be on the main thread.
     */
    override fun onFavoriteItemSelected(item: MenuItem?, view: ImageView) {
        activity?.let {
            (it as BaseActivity).dismissDialogs()
            it.runOnUiThread { Toast.makeText(it, AppPreferences.getInstance().translate("item_added_to_cart"), Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Only the size of favorites is used here; the adapter was built on favoritesPresenter and is
     * just told to refresh. An empty list shows emptyLayout and hides the recycler; one or more
     * items do the reverse.
     */
    override fun updateFavoritesList(favorites: ArrayList<*>) {
        activity?.let {
            (it as BaseActivity).dismissDialogs()
        }
        // Cleared whether or not the result is empty.
        favoritesPresenter.isLoading = false
        (binding.blockerView as View).visibility = View.GONE
        (binding.shimmerLayout as ShimmerFrameLayout).visibility = View.GONE
        adapter!!.notifyDataSetChanged()
        if (favorites.size > 0)
        {
            (binding.emptyLayout as LinearLayout).visibility = View.GONE
            (binding.recyclerView as SwipeMenuRecyclerView).visibility = View.VISIBLE
        }else{
            (binding.emptyLayout as LinearLayout).visibility = View.VISIBLE
            (binding.recyclerView as SwipeMenuRecyclerView).visibility = View.GONE
        }
    }

    /**
     * Forwards to the host BaseActivity's logEventAttributesMetric, casting attributes to a
     * String-to-String map; it does nothing when there is no activity.
     */
    override fun logEvent(
        eventName: String,
        attributes: HashMap<*, *>,
        type: String,
        value: Double
    ) {
        activity?.let {
            (it as BaseActivity).logEventAttributesMetric(eventName,attributes as HashMap<String, String>, type, value)

        }
    }

    @OnClick(R.id.blocker)
    fun blocker()
    {

    }



    /**
     * The search hint and the empty description fall back to English literals, while the empty
     * title uses translate with no fallback.
     */
    override fun setupTranslations() {
        (binding.emptyTitleText as AppCompatTextView).text = AppPreferences.getInstance().translate("no_favorites_available")
        (binding.searchInput as EditText).hint = AppPreferences.getInstance().translateOrDefault("search_through_your_favorites","Search through your favorites")
        (binding.emptyDescriptionText as AppCompatTextView).text = AppPreferences.getInstance().translateOrDefault("no_item_found_description","Sorry, we were unable to find something that matches your search.")
    }

    override fun setupFonts() {

    }

    /**
     * The two host checks are independent, so a host of both types would run both ActivityAction
     * calls. A plain BaseActivity host runs neither. Each call also creates a new adapter and
     * attaches new text and editor listeners to the search field.
     */
    override fun setupViews() {

        activity?.let {
            (it as? MainActivity)?.let {
                ActivityAction(this, 0).invoke(it)
            }
        }
        activity?.let {
            (it as? NavigationActivity)?.let {
                ActivityAction(this, 1).invoke(it)
            }
        }
        // Replaces any previous adapter, which is then set on the recycler below.
        adapter = MultiTypeAdapter(favoritesPresenter)

        val layoutManager = LinearLayoutManager(context)
        (binding.recyclerView as SwipeMenuRecyclerView).layoutManager = layoutManager
        (binding.recyclerView as SwipeMenuRecyclerView).adapter = adapter

        (binding.searchInput as EditText).addTextChangedListener(TextChangeWatcher(this, 12))

        (binding.searchInput as EditText).setOnEditorActionListener(EditorActionHandler(this, 4))
    }

    override fun setCartExpiry() {

    }

    override fun logAddToCartEvent() {
        activity?.let {
            // Logs only when the fragment is attached and addToCartParams is non-null.
            if (AnalyticsConstants.addToCartParams != null) FirebaseAnalytics.getInstance(it).logEvent("add_to_cart_event", AnalyticsConstants.addToCartParams) else null
        }
    }

    /**
     * The message is wrapped in an ActionRunnable and run on the host's UI thread.
     */
    override fun showMessage(message: String) {
        activity?.let {
            (it as BaseActivity).runOnUiThread(ActionRunnable(it, this, it, message, 6))
        }
    }

    override fun showLoadingDialog() {
        activity?.let {
            (it as BaseActivity).showLoadingDialog()
        }
    }

    /**
     * Navigates only when the current destination has an item_detail_nav action whose target
     * exists in the resolved graph; otherwise nothing happens, although dialogs are already
     * dismissed.
     */
    override fun navigateToItemDetail(categoryId: String, menuItemId: String) {
        activity?.let {
            (it as BaseActivity).dismissDialogs()
        }
        //redirect to item detail page
        NavigationHelper.findNavController(this)?.let {
            val graph = it.currentDestination
            if (graph != null) {
                val action = graph.getAction(R.id.item_detail_nav)
                if (action != null) {
                    // If the current destination is a graph it is used directly; otherwise its parent
                    // graph is used to find the target.
                    val currentDest: NavGraph? = if (graph is NavGraph) {
                        graph
                    } else {
                        graph.parent
                    }
                    // In the Navigation library, a destinationId of 0 means the action has no
                    // target. findNode confirms that the target is reachable from the resolved
                    // graph.
                    if (action.destinationId != 0 && currentDest != null && currentDest.findNode(action.destinationId) != null) {
                        // The bundle carries the two ids plus fixed values: position -1 and the
                        // three flags false.
                        val itemBundle = Bundle()
                        itemBundle.putString("menu_category_id", categoryId)
                        itemBundle.putString("menu_item_id", menuItemId)
                        itemBundle.putInt("cart_menu_item_position",-1)
                        itemBundle.putBoolean("is_promo", false)
                        itemBundle.putBoolean("is_edit", false)
                        itemBundle.putBoolean("from_upsell", false)
                        // Navigates by the action id with no NavOptions.
                        it.navigate(R.id.item_detail_nav, itemBundle, null)
                    }
                }
            }
        }
    }

    override fun setPresenter(presenter: Any?) {
        // Any argument that is not a FavoritesPresenter, including null, makes this cast throw.
        favoritesPresenter = presenter as FavoritesPresenter
    }

    /**
     * The error text is shown through an ErrorRunnable on the host's UI thread; nothing happens
     * when the fragment is detached.
     */
    override fun showError(error: String) {
        activity?.let {
            (it as BaseActivity).runOnUiThread(ErrorRunnable(it, this, error))
        }
    }
}
