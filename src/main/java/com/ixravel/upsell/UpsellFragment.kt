/*
 * Shows upsell menu items with their total and one action button labelled to skip or to add and
 * continue. onCreate builds a CartPresenter around this fragment and reads nav args, onCreateView
 * binds views by id, and onViewCreated sets them up. It then either fetches upsell items from the
 * menu API or, when the presenter already holds items, copies saved scanned prices and quantities
 * onto them and shows the list and total. An empty list, setLoading(true) and showEmptyState all
 * click the action button in code, so its ClickHandler decides what comes next.
 */
package com.ixravel.upsell

import app.loyalty.ClickHandler

import app.util.MiscUtils

import app.ui.BaseFragment

import bindings.ModifierSectionBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.NavGraph
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.MenuItem

import app.navigation.NavigationHelper

import androidx.viewbinding.ViewBindings

import analytics.AnalyticsConstants

import app.api.ApiClient
import app.api2.MenuApi
import app.cart2.CartPresenter
import app.cart2.MenuResponseHandler
import app.cart2.MenuView
import app.cart2.UpsellArgs
import app.core.AppPreferences
import app.core.MenuHelper
import app.core.AppUtils
import app.session.ApiConfig

import java.util.Locale

/**
 * Passed to its CartPresenter as the MenuView; onViewCreated reaches this fragment's own setup
 * methods through the presenter's view.
 */
class UpsellFragment : BaseFragment(), MenuView {


    /**
     * Created in onCreate and replaceable through setPresenter; it holds the items that the list,
     * the price merge and the total all read.
     */
    lateinit var upsellPresenter: CartPresenter
    /**
     * Assigned only in onCreateView; any view access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ModifierSectionBinding

    /**
     * Nav args resolved lazily from the fragment's arguments on first access, which happens in
     * onCreate.
     */
    val viewModel: UpsellArgs by navArgs()
    /**
     * This id and menuCategoryId are copied from the args only when showUpsellPage is true;
     * otherwise they stay null.
     */
    var menuItemId: String? = null
    var hasInitialArgs: Boolean = false
    var menuCategoryId: String? = null

    /**
     * Chooses the action button's label in showMenuItems; setLoading and showEmptyState set it to
     * true right before clicking the button in code.
     */
    var canSkip: Boolean = true

    /** The upsell total last shown (items picked here), handed to payment as "totalPrice". */
    var total: Double = 0.0


    /**
     * When set, onResume clears it and navigates through the nav controller.
     */
    var pendingNavigation: Boolean = false

    /**
     * Must run before onViewCreated, which reads upsellPresenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        upsellPresenter = CartPresenter(this)
        hasInitialArgs = viewModel.showUpsellPage
        if (hasInitialArgs) {
            menuItemId = viewModel.menuItemId
            menuCategoryId = viewModel.menuCategoryId
        }

    }

    /**
     * Binds each required child by id in a fixed order. missingId is set before every lookup, so
     * the first null lookup stops the chain and the exception names that exact view; for example,
     * a missing button reports the button's resource name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the container adds the returned view itself.
        val view = inflater.inflate(2131558619, container, false)
        var missingId = 2131362216
        if ((ViewBindings.findChildViewById<Guideline>(view, 2131362216)) != null) {
            missingId = 2131362663
            if ((ViewBindings.findChildViewById<CardView>(view, 2131362663)) != null) {
                // The root must be a ConstraintLayout; any other root throws ClassCastException
                // here.
                val layout = view as ConstraintLayout
                missingId = 2131363403
                val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131363403)
                if (button != null) {
                    missingId = 2131363928
                    val vatNote = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363928)
                    if (vatNote != null) {
                        missingId = 2131363931
                        val totalLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363931)
                        if (totalLabel != null) {
                            missingId = 2131363936
                            val totalValue = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363936)
                            if (totalValue != null) {
                                missingId = 2131364061
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131364061)
                                if (recyclerView != null) {
                                    missingId = 2131364062
                                    val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364062)
                                    if (subtitleText != null) {
                                        missingId = 2131364063
                                        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364063)
                                        if (titleText != null) {
                                            // Reached only when every lookup has succeeded.
                                            binding = ModifierSectionBinding(layout, button, vatNote, totalLabel, totalValue, recyclerView, subtitleText, titleText, 8)
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun logEvent(key: String?, value: HashMap<*, *>?, listName: String?, index: Double) {
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before popping so that a later resume does not pop the back stack a
        // second time.
        if (pendingNavigation) {
            pendingNavigation = false
            NavigationHelper.findNavController(this).popBackStack()
        }
    }

    /**
     * Sets up the views, then takes one of two paths depending on whether the presenter already
     * has items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so that the first resume after this view is created does not pop the back stack.
        pendingNavigation = false
        AppPreferences.getInstance().setUpsell2(false)
        (upsellPresenter.view as MenuView).setupViews()
        (upsellPresenter.view as MenuView).setupFonts()
        (upsellPresenter.view as MenuView).setupTranslations()


        // With no items yet, it clears the saved upsell items, shows a loading dialog when the
        // host is a BaseActivity, and requests upsell items for the current menu id. The response
        // goes to a MenuResponseHandler that holds the presenter.
        if (upsellPresenter.items.size == 0) {
            AppPreferences.getInstance().upsellMenuItems = arrayListOf()
            activity?.let {
                (it as? BaseActivity)?.let { baseActivity ->
                    baseActivity.showLoadingDialog()
                }
            }
            MenuHelper.getMenuId().let {
                val apiClient = ApiClient.getInstance()
                val responseHandler = MenuResponseHandler(upsellPresenter)
                apiClient
                    .enqueue(
                        (apiClient.service as MenuApi).fetchUpsellItems(
                            ApiConfig.instance.getHeaders(),
                            it
                        ),
                        responseHandler
                    )
            }
        } else {
            // With items already present and a non-empty saved scanned-upsell list, each presenter
            // item takes the price, computed final price and quantity of the scanned entry with
            // the same id; items with no match keep their values.
            AppPreferences.getInstance().upsellMenuItemsList?.let { scannedUpsells ->
                if (upsellPresenter.items.isNotEmpty() && scannedUpsells.isNotEmpty()) {
                    // Keyed by id so each presenter item needs one lookup; when two scanned
                    // entries share an id, the later one wins.
                    val scannedUpsellsMap = HashMap<String, MenuItem>()
                    scannedUpsells.forEach {
                        scannedUpsellsMap[it.id] = it
                    }
                    for (i in 0 until upsellPresenter.items.size) {
                        val tempItem = upsellPresenter.items[i]
                        if (scannedUpsellsMap.containsKey(tempItem.id)) {
                            scannedUpsellsMap[tempItem.id]?.let { matchingItem ->
                                val finalPrice = upsellPresenter.calculateItemPrice(matchingItem)
                                // The final price comes from the presenter's calculation on the
                                // scanned entry, while price is that entry's raw price.
                                val price = matchingItem.price
                                val quantity = matchingItem.attributes.quantity
                                tempItem.attributes.price = price
                                tempItem.attributes.finalPrice = finalPrice
                                tempItem.attributes.quantity = quantity
                            }
                        }
                    }

                }
            }


            showMenuItems(upsellPresenter.items)
            // This local shadows the total field, and showTotal stores it there. For example,
            // finalPrice 4.5 at quantity 2 plus 3.0 at quantity 1 gives 12.0.
            var total = 0.0
            upsellPresenter.items.forEach {
                total += it.attributes.finalPrice * it.attributes.quantity
            }
            (upsellPresenter.view as MenuView).showTotal(total)

        }
    }

    override fun setupViews() {
        val currentActivity = activity
        // Skips setup when the fragment is not attached, since binding and activity
        // would be unusable.
        if (currentActivity == null ||
                currentActivity.isFinishing ||
                currentActivity.isDestroyed ||
                !isAdded) {
            return
        }
        // settings!! throws NullPointerException when settings are null; the VAT note shows only
        // when vatType is "inclusive" in any letter case.
        AppPreferences.getInstance().settings!!.vatType.equals("inclusive", true).let {
            if (it)
                MiscUtils.show(binding.vatNote as AppCompatTextView)
            else
                MiscUtils.hide(binding.vatNote as AppCompatTextView)

        }

        (binding.actionButton as MaterialButton).setOnClickListener(ClickHandler(15, this, currentActivity))
        // The ClickHandler set above runs on every tap and on each performClick in this class. A
        // LinearLayoutManager lays the list out vertically by default.
        val recyclerViewLayoutManager = LinearLayoutManager(currentActivity)
        (binding.recyclerView as RecyclerView).layoutManager = recyclerViewLayoutManager
    }


    /**
     * Always dismisses dialogs. Only true also marks the page skippable and clicks the action
     * button in code, handing control to its ClickHandler.
     */
    override fun setLoading(loading: Boolean) {
        dismissDialogs()
        if (loading) {
            canSkip = true
            (binding.actionButton as MaterialButton).performClick()

        }
    }

    override fun showTotal(total: Double) {
        // Kept so later code can read the last total, then shown through
        // AppUtils.formatPriceSpanned.
        this.total = total
        (binding.totalValue as AppCompatTextView).text = AppUtils.formatPriceSpanned(total)
    }


    override fun showError(message: String?) {
        // Posted to the UI thread, so it can be called from any thread. It does nothing when the
        // fragment has no activity and shows no alert unless the activity is a BaseActivity; a
        // null message becomes an empty string.
        activity?.runOnUiThread {
            dismissDialogs()
            (activity as? BaseActivity)?.showAlertDialog("", message ?: "")
        }
    }

    override fun setPresenter(presenter: Any?) {
        // A presenter of any other type throws ClassCastException.
        this.upsellPresenter = presenter as CartPresenter
    }

    override fun setupFonts() {
    }

    override fun setCartExpiry() {
    }

    /**
     * Each text falls back to its English default when no translation exists. The button, title
     * and subtitle are uppercased in the default locale, but the label and VAT note are not;
     * showMenuItems later replaces the button text.
     */
    override fun setupTranslations() {
        (binding.totalLabel as AppCompatTextView).setText(AppPreferences.getInstance().translateOrDefault("total_label", "Total:"))
        (binding.vatNote as AppCompatTextView).setText(AppPreferences.getInstance().translateOrDefault("total_inclusive_vat", "(Total is inclusive of VAT)"))
        (binding.actionButton as MaterialButton).text = AppPreferences.getInstance().translateOrDefault("skip", "SKIP").uppercase(Locale.getDefault())
        (binding.titleText as AppCompatTextView).text = AppPreferences.getInstance().translateOrDefault("would_you_like_to_add_these", "Would you like to add these?").uppercase(Locale.getDefault())
        (binding.subtitleText as AppCompatTextView).text = AppPreferences.getInstance().translateOrDefault("tap_on_a_mennu_item_if_you_want_to_add_it_to_your_cart", "Tap on a menu item if you want to add it to your cart").uppercase(Locale.getDefault())


    }

    /**
     * Opens the detail screen for the tapped upsell through a fixed navigation action, passing its
     * category and item ids with flags that mark it as coming from the upsell page.
     */
    override fun showItemDetail(upsell: MenuItem) {
        val navController = NavigationHelper.findNavController(this)
        val menuCategoryId = upsell.attributes.categoryId.toString()
        val menuItemId = upsell.id
        // Returns quietly when there is no nav controller or current destination, or when that
        // destination lacks the action, so navigate is never called with an unknown action.
        val currentDestination = navController?.currentDestination ?: return
        val action = currentDestination.getAction(2131361933) ?: return
        // Only navigate when the action's destination can be found from the current graph
        val graph = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
        val destinationId = action.destinationId
        // Skips navigation when the action has no destination id or the graph cannot find that
        // destination.
        if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
            navController.navigate(
                2131361933,
                Bundle().apply {
                    putString("menu_category_id", menuCategoryId)
                    putString("menu_item_id", menuItemId)
                    putInt("cart_menu_item_position", -1)
                    putBoolean("is_promo", false)
                    putBoolean("is_edit", false)
                    putBoolean("from_upsell", true)
                },
                null
            )
        }
    }


    /**
     * Labels the button from the cart state and closes dialogs, then either shows the list or, for
     * an empty list, clicks the button to move on.
     */
    override fun showMenuItems(upsells: ArrayList<MenuItem>) {
        // An empty cart gives the SKIP label, and a cart with anything in it gives ADD AND
        // CONTINUE.
        canSkip = upsellPresenter.isCartEmpty
        if (this.canSkip) {
            (binding.actionButton as MaterialButton).text =
                AppPreferences.getInstance().translateOrDefault(
                    "skip",
                    "SKIP"
                ).uppercase(Locale.getDefault())


        } else {
            (binding.actionButton as MaterialButton).text =
                AppPreferences.getInstance().translateOrDefault(
                    "add_and_continue",
                    "ADD AND CONTINUE"
                ).uppercase(Locale.getDefault())

        }
        dismissDialogs()
        if (upsells.size > 0) {
            // The adapter is built from the presenter alone; the upsells argument only decides
            // between showing the list and moving on.
            val adapter = UpsellAdapter(upsellPresenter)
            (binding.recyclerView as RecyclerView).adapter = adapter
        } else {
            (binding.actionButton as MaterialButton).performClick()
        }
    }

    /**
     * Logs the add-to-cart analytics event only when parameters have been stored; requireActivity
     * throws IllegalStateException if the fragment is detached.
     */
    override fun hideProgress() {
        if (AnalyticsConstants.addToCartParams != null) {
            FirebaseAnalytics.getInstance(requireActivity()).logEvent("add_to_cart_event", AnalyticsConstants.addToCartParams)
        }
    }

    /**
     * Handled like a skip: it marks the page skippable and clicks the action button in code.
     */
    override fun showEmptyState() {
        canSkip = true
        (binding.actionButton as MaterialButton).performClick()
    }


}
