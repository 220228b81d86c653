/*
 * Shows the promotional campaigns that apply to the current cart, and routes the user either to a
 * campaign's detail page or on to the next ordering step. When the view is created, it prices
 * every cart item locally from its base price, selected size, option and extra, visible modifier
 * groups with free-modifier allowances, selected ingredients and combo components. It then builds
 * a JSON order and sends it to calculateCampaignOrder with a ResultCallback bound to this
 * fragment. The presenter made in onCreate holds this fragment as primary and the cart as
 * tertiary. The binding from onCreateView must exist before onViewCreated, setupTranslations or
 * showCampaigns run. Tapping a campaign registers a "promotion" result listener before navigating,
 * and the companion helpers close dialogs and navigate once a promotion is applied.
 */
package com.ixravel.promotions.views

import app.ui3.CampaignAdapter
import app.sensor.AnalyticsHolder
import app.api.ApiClient
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import layouts.CampaignPromoType
import app.promotions.PromotionsLambda
import app.promotions.PromotionsPresenter
import util.ViewUtils
import app.navigation.NavigationHelper
import app.network.ResultCallback
import app.ui.BaseFragment
import app.ui.ScreenView
import app.util.MiscUtils
import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.recyclerview.widget.RecyclerView

import androidx.core.os.bundleOf
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.ixravel.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderType

import java.util.Collections
import java.util.Locale

/**
 * Of the ScreenView hooks, setupTranslations is the one that does work here, while logEvent and
 * setCartExpiry have empty bodies.
 */
class PromotionsFragment : BaseFragment(), ScreenView {

    /**
     * Assigned only in onCreateView, after all seven child views are found, so reading it before
     * then throws Kotlin's UninitializedPropertyAccessException.
     */
    lateinit var binding: CampaignPromoType
    /**
     * Created in onCreate; when it is null, onViewCreated skips the whole pricing and request
     * block.
     */
    var presenter: PromotionsPresenter? = null

    /**
     * Holds the campaigns last passed to showCampaigns. It is a fragment field, so it outlives a
     * recreated view, and a view rebuilt while it still holds data skips the loading and shimmer
     * views.
     */
    val campaigns = arrayListOf<Campaign>()
    /**
     * Lazy because requireContext() needs the fragment attached; the first access is in
     * onViewCreated. A failure while opening a promotion is printed rather than rethrown, so the
     * user stays on the list.
     */
    private val adapter: CampaignAdapter by lazy {
        CampaignAdapter(
            requireContext(),
            true,
        ) { campaign: Campaign, view: View ->
            try {
                openPromotion(campaign)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        /** After an item promotion's item is stored: the loading dialog goes and the selection ends. */
        @JvmStatic
        fun onPromotionApplied(fragment: PromotionsFragment, applied: Boolean) {
            // Dialogs are dismissed first, so the loading dialog closes even when the navigation
            // checks in finishSelection fail and nothing navigates.
            fragment.dismissDialogs()
            // The applied flag becomes shouldPreSelect, which ends up under "isFromPromotions".
            finishSelection(fragment, applied)
        }

        /**
         * Opens the branch-selection step of the ordering flow when the current destination can reach it.
         *
         * @param fragment the fragment used to obtain a NavController for navigation
         * @param shouldPreSelect passed to the branch selection as "isFromPromotions"
         */
        @JvmStatic
        fun finishSelection(
            fragment: Fragment,
            shouldPreSelect: Boolean
        ) {
            val cApp = HashSet(Collections.emptyList<Any>())
            if (cApp.contains(AppUtils.getApplicationKey())) {
                val logger = AnalyticsHolder.tracker
                if (logger != null && !logger.hasOptedOutTracking()) {
                    logger.track("view_cart")
                }
            }

            // A null controller, or any of the null checks below, makes this method a silent
            // no-op.
            val navController = NavigationHelper.findNavController(fragment)
            // NavDestination.getAction also searches the destination's parent graphs, so it
            // returns null only when none of them defines the action.
            val graph = navController?.currentDestination
            // 2131361929 is the branch selection destination
            val navigationAction = graph?.getAction(R.id.action_promotions_to_cart)

            // All three must be present; otherwise nothing is navigated and no error is raised.
            if (navController != null && graph != null && navigationAction != null) {
                // Use the destination itself if it is a NavGraph, otherwise its parent graph
                val currentDestination = when (graph) {
                    is NavGraph -> graph
                    else -> graph.parent
                }
                // Only navigate when the action's target can be found from that graph
                if (navigationAction.destinationId != 0 &&
                    (currentDestination?.findNode(navigationAction.destinationId) != null)) {

                    // The two keys are followed by their values, so "isBranchPreselected" is
                    // always false here and only "isFromPromotions" varies.
                    val bundle = ViewUtils.createBundle(
                        "isBranchPreselected", "isFromPromotions", false, shouldPreSelect)
                    // Navigates by action id with no NavOptions, carrying the bundle built above.
                    navController.navigate(R.id.action_promotions_to_cart, bundle, null)
                }
            }
        }
    }

    /**
     * The presenter is built here, before any view exists, so onViewCreated can rely on it on the
     * first pass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = PromotionsPresenter().apply {
            // secondary starts empty and is not touched again in this fragment.
            secondary = ArrayList<Any>()
            // This placeholder list is replaced by the cart in onViewCreated before it is read.
            tertiary = ArrayList<MenuItem>()
            // onViewCreated casts primary back to PromotionsFragment, so it must stay this
            // fragment.
            primary = this@PromotionsFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_promotions, container, false)
        // Bind the required child views; a missing one is reported by its resource name
        var missingId = R.id.blocker
        val loadingView = ViewBindings.findChildViewById<View>(view, R.id.blocker)
        if (loadingView != null) {
            missingId = R.id.empty_layout
            val emptyLayout = ViewBindings.findChildViewById<View>(view, R.id.empty_layout) as LinearLayout?
            if (emptyLayout != null) {
                missingId = R.id.empty_text
                val emptyTitle = ViewBindings.findChildViewById<View>(view, R.id.empty_text) as AppCompatTextView?
                if (emptyTitle != null) {
                    missingId = R.id.empty_text_desc
                    val emptyDescription = ViewBindings.findChildViewById<View>(view, R.id.empty_text_desc) as AppCompatTextView?
                    if (emptyDescription != null) {
                        // The cast throws ClassCastException, not the NullPointerException below,
                        // if the layout root is not a ConstraintLayout.
                        val root = view as ConstraintLayout
                        missingId = R.id.promotion_shimmer
                        val shimmerLayout = ViewBindings.findChildViewById<View>(view, R.id.promotion_shimmer) as ShimmerFrameLayout?
                        if (shimmerLayout != null) {
                            missingId = R.id.recycler_view
                            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recycler_view) as RecyclerView?
                            if (recyclerView != null) {
                                binding = CampaignPromoType(
                                    root,
                                    loadingView,
                                    emptyLayout,
                                    emptyTitle,
                                    emptyDescription,
                                    shimmerLayout,
                                    recyclerView
                                )
                                // root is the same object as the inflated view, now typed for the
                                // binding.
                                return root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        // No partial binding is left behind, because binding is only assigned once every lookup
        // has succeeded.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.recyclerView as RecyclerView).adapter = adapter

        // primary was set to this fragment in onCreate, so this fills the empty-state texts on the
        // binding made in onCreateView.
        presenter?.let { (it.primary as PromotionsFragment).setupTranslations() }

        // Show loading state if there's no data
        if (campaigns.isEmpty()) {
            // These loading views stay visible until showCampaigns hides them.
            MiscUtils.show(binding.loadingView as View)
            MiscUtils.show(binding.shimmerLayout as ShimmerFrameLayout)
        }

        presenter?.let { presenter ->

            var subtotal = 0.0
            // discount starts at zero and is changed only by the clamp further down.
            var discount = 0.0

            // These two flags decide whether the order gets a type, location or address at all.
            var hasDeliveryAddress = false
            var hasSelectedStore = false

            // Check for delivery address conditions
            if (AppPreferences.getInstance().getOrderType() === OrderType.DELIVERY &&
                (AppPreferences.getInstance().getOrderAddress() != null
                        || AppPreferences.getInstance().orderDeliveryAddress != null)) {

                // A delivery order counts only when either the saved order address or the delivery
                // address is set.
                hasDeliveryAddress = true
            }

            // Check for store selection conditions
            if (AppPreferences.getInstance().getOrderType() === OrderType.PICKUP ||
                AppPreferences.getInstance().getOrderType() === OrderType.DINE_IN ||
                (AppPreferences.getInstance().getOrderType() === OrderType.ELVETRO &&
                        AppPreferences.getInstance().orderStore != null)) {

                // Pickup and dine-in count even without a store; only ELVETRO requires orderStore
                // to be non-null.
                hasSelectedStore = true
            }

            val user = CustomerSession.getInstance().getCustomer()
            // The !! throws if no concept is stored, before any request is built.
            val concept = AppPreferences.getInstance().concept!!
            val store = AppPreferences.getInstance().orderStore

            // Retrieve the current cart items
            val cartItems = AppPreferences.getInstance().cart

            // Both loops below walk this same list: the pricing loop through cartItems, and the
            // JSON loop through presenter.tertiary.
            presenter.tertiary = cartItems

            // The unchecked cast throws if the stored cart is not an ArrayList.
            for (item in cartItems as ArrayList<MenuItem>) {
                // Calculate the item's base price
                var total_price = item.getPrice(
                    if (AppPreferences.getInstance().orderStore != null)
                        ViewUtils.getPriceSource()
                    else
                        null)
                // Position of the selected size, which also picks the combo below
                var selectedSizeIndex = 0

                // Check if the item has sizes and if any size is selected
                if (ViewUtils.getSizeCount(item) > 0) {
                    // For a non-promo sized item, the base price is dropped and the selected size
                    // is added onto 0.0. A promo item keeps its base price and adds the size on
                    // top.
                    if (!item.isPromo) {
                        // Reset total_price for non-promotional items with sizes
                        total_price = 0.0
                    }

                    // Loop through size modifier items to find the selected size
                    var sizeIndex = 0
                    // Stops at the first selected size. If none is selected, selectedSizeIndex
                    // stays 0, and that index still picks the combo entry below.
                    for (size in ViewUtils.sizesIterator(item)) {
                        if (size.attributes.isSelected) {
                            total_price = ViewUtils.addPrice(size, total_price)
                            selectedSizeIndex = sizeIndex
                            break
                        }
                        sizeIndex++
                    }
                }

                // Add the first selected option
                for (option in ViewUtils.optionsIterator(item)) {
                    if (option.attributes.isSelected) {
                        total_price = ViewUtils.addPrice(option, total_price)
                        break
                    }
                }

                // Add the first selected extra
                for (modifierItem in ViewUtils.addonsIterator(item)) {
                    if (modifierItem.attributes.isSelected) {
                        total_price = ViewUtils.addPrice(modifierItem, total_price)
                        break
                    }
                }

                // Loop through modifier groups and calculate charged prices based on free items
                for (modifierGroup in item.modifierGroups) {
                    // This counter tracks how much of the group's free allowance has been used,
                    // and it restarts at zero for each group.
                    var currentGroupItemSelected = 0
                    // Check if the modifier group is visible based on visibility config
                    val shouldGroupVisible = modifierGroup.attributes.visibilityConfig == null
                            || !((modifierGroup.attributes.visibilityConfig.initialValue)
                        .equals("hidden", true))

                    if (shouldGroupVisible) {
                        for (modifierItem in modifierGroup.modifierItems) {
                            if (modifierItem.attributes.isSelected) {
                                // Check if the group has free modifiers and handle accordingly
                                if (modifierGroup.attributes.freeModifiersCount > 0 &&
                                    currentGroupItemSelected < modifierGroup.attributes.freeModifiersCount) {

                                    // addQuantity is given the running free count, and its result
                                    // is compared with the allowance.
                                    val chargedQuantity =
                                        ViewUtils.addQuantity(modifierItem, currentGroupItemSelected)
                                    if (chargedQuantity < modifierGroup.attributes.freeModifiersCount) {

                                        currentGroupItemSelected =
                                            ViewUtils.addQuantity(modifierItem, currentGroupItemSelected)
                                    } else {
                                        // Once the allowance is reached, the counter is pinned to
                                        // it, so later selections in this group take the paid
                                        // branch at full price times quantity.
                                        currentGroupItemSelected = modifierGroup.attributes.freeModifiersCount
                                        // Calculate the charged price for the modifier
                                        val quantity = chargedQuantity -
                                                modifierGroup.attributes.freeModifiersCount

                                        // Only the part above the allowance is charged. For
                                        // example, with an allowance of 2 and a result of 5, 3
                                        // units are charged.
                                        total_price += quantity * modifierItem.attributes.price
                                    }
                                } else {
                                    // Calculate price for paid modifiers
                                    total_price += modifierItem.attributes.price * modifierItem.attributes.quantity
                                }
                            }
                        }
                    }
                }

                // Add selected ingredient prices
                for (ingredient in item.ingredients) {
                    if (ingredient.attributes.isSelected) {
                        // An ingredient's price is added once, without multiplying by its
                        // quantity.
                        total_price += ingredient.attributes.price
                    }
                }

                // Handle combo items by processing each component
                try {
                    if (item.isCombo) {
                        // selectedSizeIndex picks the combo entry. An index out of range, or any
                        // other failure, is caught below, and whatever was already added to
                        // total_price is kept.
                        val components = item.combo[selectedSizeIndex].components
                        for (component in components) {
                            for (menuItem in component.items) {
                                if (menuItem.selected) {
                                    // Sandwich-only items skip the component's own price but still
                                    // add its modifiers below.
                                    if (!item.isSandwichOnly) {
                                        // Add the price of the selected item if it's not sandwich-only
                                        total_price += menuItem.price
                                    }

                                    // Check if the selected menu item has modifier groups
                                    if (menuItem.modifierGroups.isNotEmpty()) {
                                        for (modifierGroup in menuItem.modifierGroups) {
                                            var currentGroupItemSelected = 0
                                            for (modifierItem in modifierGroup.modifierItems) {
                                                if (modifierItem.attributes.isSelected) {
                                                    // Handle free modifiers for the group
                                                    if (modifierGroup.attributes.freeModifiersCount > 0 &&
                                                        currentGroupItemSelected < modifierGroup.attributes.freeModifiersCount) {

                                                        // Example with an allowance of 2: a first selection
                                                        // of quantity 1 gives 1, which is below 2 and so
                                                        // free. A second of quantity 3 gives 4, so 2 units
                                                        // are charged at its price and the counter becomes
                                                        // 2. Any later selection is charged in full.
                                                        val selectedCount = modifierItem.attributes.quantity +
                                                                currentGroupItemSelected
                                                        if (selectedCount <
                                                            modifierGroup.attributes.freeModifiersCount) {

                                                            currentGroupItemSelected +=
                                                                modifierItem.attributes.quantity
                                                        } else {
                                                            currentGroupItemSelected =
                                                                modifierGroup.attributes.freeModifiersCount
                                                            val quantity = selectedCount -
                                                                    modifierGroup.attributes.freeModifiersCount

                                                            total_price += quantity *
                                                                    modifierItem.attributes.price
                                                        }
                                                    } else {
                                                        // Add price for the selected modifier item
                                                        total_price += modifierItem.attributes.price *
                                                                modifierItem.attributes.quantity
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }catch (e: Exception) {
                    // Print stack trace for any exceptions
                    e.printStackTrace()
                }

                // Multiply the total price by the item's quantity
                subtotal += total_price * item.attributes.quantity
            }

            // calculate deliveries locally, using the special price above the free delivery minimum
            var deliveryCharges = concept.deliveryCharge
            // A threshold of 0.0 disables the special price. With a threshold of 20.0, a subtotal
            // of 25.0 uses specialDeliveryPrice, and 19.99 keeps deliveryCharge.
            try {
                if (concept.minimumOrderAmountFreeDelivery != 0.0) {
                    if (subtotal >= concept.minimumOrderAmountFreeDelivery) {
                        deliveryCharges = concept.specialDeliveryPrice
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // create order object
            val order = JsonObject()

            // add the customer only when logged in
            if (CustomerSession.getInstance().isLoggedIn()) {
                // user comes from the session read earlier and is only dereferenced when logged
                // in.
                order.addProperty("customer", user.id)
            }

            order.addProperty("source", "Android");
            order.addProperty("notes", AppPreferences.getInstance().cartNotes)
            // Formatting with Locale.ENGLISH keeps "." as the decimal separator, so parsing back
            // works; for example, 12.3456 is sent as 12.35.
            order.addProperty("subtotal", String.format(Locale.ENGLISH, "%.2f", subtotal).toDouble())

            // An empty coupon code is treated the same as none.
            if (AppPreferences.getInstance().couponCode != null &&
                AppPreferences.getInstance().couponCode!!.isNotEmpty()) {

                order.addProperty("coupon-code", AppPreferences.getInstance().couponCode)
            }

            // campaign-id is written only when both the campaign and its promo item are stored.
            if (AppPreferences.getInstance().campaignPromo != null &&
                AppPreferences.getInstance().getCampaignPromoItem() != null) {

                order.addProperty("campaign-id", AppPreferences.getInstance().campaignPromo!!.getId())
            }

            // a subtotal below the discount is sent as zero, with the subtotal as discount
            var discountedSubtotal = subtotal - discount
            // For example, with a subtotal of 10.0 and a discount of 15.0, the discounted subtotal
            // becomes 0.0 and the discount sent becomes 10.0.
            if (discountedSubtotal < 0.0) {
                discountedSubtotal = 0.0
                discount = subtotal
            }
            order.addProperty("discount", String.format(Locale.ENGLISH, "%.2f", discount).toDouble())

            // the order type is only set when we have a delivery address or a store
            if (hasDeliveryAddress || hasSelectedStore) {
                // Every branch except DELIVERY sets deliveryCharges to zero. When neither flag
                // holds, no type is written and the concept's delivery charge stays in the total.
                when (AppPreferences.getInstance().getOrderType()) {
                    OrderType.PICKUP -> {
                        // Pickup is sent as "to-go" when the application also offers dine-in, and
                        // as "pickup" otherwise. getApplication()!! throws if no application is
                        // stored.
                        if (AppPreferences.getInstance().getApplication()!!.attributes.orderTypes.contains(
                                OrderType.DINE_IN)) {

                            order.addProperty("type", "to-go")
                        } else {
                            order.addProperty("type", "pickup")
                        }

                        // store was read once before the pricing loop.
                        store?.let {
                            order.addProperty("location", it.getId())
                        }

                        deliveryCharges = 0.0
                    }

                    OrderType.DINE_IN -> {
                        order.addProperty("type", "eat-in")
                        store?.let {
                            order.addProperty("location", it.getId())
                        }

                        deliveryCharges = 0.0
                    }

                    OrderType.DELIVERY -> {
                        order.addProperty("type", "deliver")

                        val address = AppPreferences.getInstance().getOrderAddress()
                        // Only getOrderAddress supplies an id, so an order that qualified through
                        // orderDeliveryAddress alone is sent without an address.
                        if (address != null) order.addProperty("address", address.getId())
                    }

                    OrderType.ELVETRO -> {
                        // ELVETRO reads orderStore again instead of using the store value captured
                        // earlier.
                        if (AppPreferences.getInstance().orderStore != null)
                            order.addProperty("location", AppPreferences.getInstance().orderStore!!.getId())

                        // The "elvetro" type is only written when a car is set. Without one, the
                        // order carries a location but no type.
                        if (AppPreferences.getInstance().elvetroCar != null) {
                            order.addProperty("type", "elvetro")
                            order.addProperty("car-id", AppPreferences.getInstance().elvetroCar!!.id)
                        }

                        deliveryCharges = 0.0
                    }

                    else -> {
                        // no delivery for any other order type
                        deliveryCharges = 0.0
                    }
                }
            }

            // a negative total is sent as zero
            val orderTotal = String
                .format(Locale.ENGLISH, "%.2f", discountedSubtotal + deliveryCharges + 0.0)
                .toDouble()
            // For example, a discounted subtotal of 18.5 plus delivery of 2.0 is sent as 20.5.
            order.addProperty("total", if (orderTotal < 0) 0.0 else orderTotal)

            // now we'll add items through a loop where we keep adding items to the item array as we loop
            val cartGroups = JsonArray()
            // Each item's line price comes from getPrice with this language code, separately from
            // the total_price sums above, so the item prices and the subtotal are computed
            // independently.
            val language_code = AppPreferences.storeLanguageCode
            // This is the cart list assigned to tertiary before the pricing loop.
            for (item in (presenter.tertiary as ArrayList<MenuItem>)) {
                val cartItem = JsonObject()
                val modifiers = JsonArray()
                val ingredients = JsonArray()

                // add the item to the cart list
                cartItem.addProperty("id", item.getId())
                cartItem.addProperty("price", String.format(
                    Locale.ENGLISH, "%.2f", item.getPrice(language_code))
                        .toDouble())
                cartItem.addProperty("quantity", item.getAttributes().getQuantity())
                cartItem.addProperty("is-reorder", item.getAttributes().isReorder())
                cartItem.addProperty("is-promotion", item.isPromo)
                cartItem.addProperty("notes", item.getAttributes().getNotes())

                // Unlike the pricing loop, every selected size is written, not just the first.
                for (size in item.sizes.getModifierItems()) {
                    if (size.getAttributes().isSelected) {
                        val mod = JsonObject()
                        mod.addProperty("id", size.getId())
                        // Promo items send 0 as the price of every modifier and ingredient; other
                        // items send addPrice onto 0.0, rounded to two decimals.
                        mod.addProperty("price",
                            if (item.isPromo)
                                0
                            else
                                String.format(
                                    Locale.ENGLISH,
                                    "%.2f",
                                    ViewUtils.addPrice(size, 0.0)
                                ).toDouble()
                        )
                        mod.addProperty("quantity", size.getAttributes().getQuantity())
                        modifiers.add(mod)
                    }
                }

                // Every selected option is written here, while the pricing loop adds only the
                // first.
                for (option in ViewUtils.optionsIterator(item)) {
                    if (option.getAttributes().isSelected) {
                        val mod = JsonObject()
                        mod.addProperty("id", option.getId())
                        mod.addProperty("price",
                            if (item.isPromo)
                                0
                            else
                                String.format(
                                    Locale.ENGLISH, "%.2f", ViewUtils.addPrice(option, 0.0))
                            .toDouble()
                        )
                        mod.addProperty("quantity", option.getAttributes().getQuantity())
                        modifiers.add(mod)
                    }
                }

                // As with options, all selected extras are written, not just the first one priced
                // above.
                for (modifierItem in ViewUtils.addonsIterator(item)) {
                    if (modifierItem.getAttributes().isSelected) {
                        val mod = JsonObject()
                        mod.addProperty("id", modifierItem.getId())
                        mod.addProperty("price",
                            if (item.isPromo)
                                0
                            else
                                String
                            .format(
                                Locale.ENGLISH,
                                "%.2f",
                                ViewUtils.addPrice(modifierItem, 0.0)
                            )
                            .toDouble()
                        )

                        mod.addProperty("quantity", modifierItem.getAttributes().getQuantity())
                        modifiers.add(mod)
                    }
                }

                for (modifierGroup in item.modifierGroups) {
                    val shouldGroupVisible = modifierGroup.attributes.visibilityConfig == null ||
                            !((modifierGroup.attributes.visibilityConfig.initialValue)
                        .equals("hidden", true))

                    // Hidden groups are left out of the request by the same case-insensitive
                    // "hidden" test used for pricing.
                    if (shouldGroupVisible) {
                        for (modifierItem in modifierGroup.modifierItems) {
                            if (modifierItem.attributes.isSelected) {
                                val mod = JsonObject()
                                mod.addProperty("id", modifierItem.getId())
                                mod.addProperty("price",
                                    if (item.isPromo)
                                        0
                                    else
                                        String.format(
                                            Locale.ENGLISH, "%.2f",
                                            ViewUtils.addPrice(modifierItem, 0.0)
                                        ).toDouble()
                                )
                                mod.addProperty("quantity", modifierItem.attributes.quantity)

                                modifiers.add(mod)
                            }
                        }
                    }
                }

                // These entries are written whether or not they are selected.
                for (modifierItem in item.modifierItems) {
                    val mod = JsonObject()
                    mod.addProperty("id", modifierItem.id)
                    mod.addProperty("price",
                        if (item.isPromo)
                            0
                        else
                            String.format(Locale.ENGLISH, "%.2f",
                                ViewUtils.addPrice(modifierItem, 0.0)).toDouble()
                    )
                    mod.addProperty("quantity", modifierItem.attributes.quantity)
                    modifiers.add(mod)
                }

                // removed (unselected) ingredients are sent separately
                for (ingredient in item.ingredients) {
                    // Only unselected ingredients go into the ingredients array, each carrying its
                    // own price and quantity.
                    if (!ingredient.attributes.isSelected) {
                        val mod = JsonObject()
                        mod.addProperty("id", ingredient.id)
                        mod.addProperty("price",
                            if (item.isPromo)
                                0
                            else
                                String.format(Locale.ENGLISH, "%.2f",
                                    ingredient.attributes.price).toDouble()
                        )
                        mod.addProperty("quantity", ingredient.attributes.quantity)
                        ingredients.add(mod)
                    }
                }

                // Each item carries both arrays, even when they are empty.
                cartItem.add("ingredients", ingredients)
                cartItem.add("modifiers", modifiers)
                cartGroups.add(cartItem)
            }

            // we add the items to the request
            order.add("items", cartGroups)

            // The whole order, including the totals computed locally above, is sent in this one
            // request.
            val apiClient = ApiClient.getInstance()
            // The cart is priced first; ResultCallback then lists the campaigns for this
            // fragment (showCampaigns).
            apiClient.calculateCampaignOrder(order,
                ResultCallback(
                    this@PromotionsFragment,
                    13
                )
            )
        }
    }

    /**
     * Replaces the shown list with the given campaigns and hides the loading views. It touches the
     * binding, so it needs the view to exist.
     */
    fun showCampaigns(campaigns: ArrayList<Campaign>) {
        // Hide loading views
        MiscUtils.hide(binding.loadingView as View)
        MiscUtils.hide(binding.shimmerLayout as ShimmerFrameLayout)
        this.campaigns.clear()
        this.campaigns.addAll(campaigns)
        (binding.emptyLayout as LinearLayout).setVisibility(if (this.campaigns.isEmpty()) View.VISIBLE else View.GONE)
        // toTypedArray makes a new array, so later changes to campaigns reach the adapter only
        // through another call to this method.
        adapter.campaigns = this.campaigns.toTypedArray()
        adapter.notifyDataSetChanged()
    }

    /** Opens the campaign's page; its "avail" or "delete" comes back as the "promotion" result. */
    fun openPromotion(campaign: Campaign) {
        // The listener is tied to this fragment's lifecycle, and a later registration for
        // "promotion" replaces this one, so only the latest tapped campaign receives the result.
        parentFragmentManager.setFragmentResultListener("promotion", this) { key, result ->
            PromotionsLambda(0, this, campaign).invoke(key, result)
        }
        // The campaign travels as a Gson JSON string under "campaign".
        NavigationHelper.findNavController(this).navigate(
            R.id.action_promotions_to_promotion, bundleOf("campaign" to Gson().toJson(campaign)))
    }

    override fun logEvent(event: String?, params: HashMap<*, *>?, callingClass: String?, timeTaken: Double) {
    }

    override fun setCartExpiry() {
    }

    override fun setPresenter(presenter: Any?) {
        throw NullPointerException()
    }

    override fun setupFonts() {
        throw NullPointerException()
    }

    override fun setupTranslations() {
        // Each text uses its translation when one is stored and falls back to the English default
        // otherwise.
        val noPromosTitle = AppPreferences.getInstance()
            .translateOrDefault("no_promos_available", "No Promos Available")

        (binding.emptyTitle as AppCompatTextView).setText(noPromosTitle)

        val noPromosSubTitle = AppPreferences.getInstance()
            .translateOrDefault("no_promos_available_desc", "Sorry, there is no promo" +
                    " available right now, try checking next time")

        (binding.emptyDescription as AppCompatTextView).setText(noPromosSubTitle)
    }

    override fun setupViews() {
        throw NullPointerException()
    }
}
