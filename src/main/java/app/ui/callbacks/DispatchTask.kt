package app.ui.callbacks

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import bindings.CartContentBinding
import bindings.ImageCardBinding
import cartui.CartActivityAction
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.database.AppDatabase
import com.ixravel.database.entities.MenuCategoryEntity
import com.ixravel.database.entities.MenuItemEntity
import com.ixravel.main.MainActivity
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.newmenu.views.PopularNowFragment
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.popup.PopupFragment
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.util.customviews.EmptyStateView
import com.ixravel.views.CenteringTabLayout
import core.LocaleManager
import core.SessionPreferences
import core.UiUtils
import deeplink.DeepLinkHolder
import helpers.AppHelpers
import imageoptions.ImageRequestOptions
import java.io.File
import java.io.Serializable
import java.util.Collections
import layoutactions.LayoutAction
import layoutlisteners.GlobalLayoutCallback
import mapmarkers.MapMarker
import mapmarkers.MapMarkerOptions
import menuadapters.MenuCategoryAdapter
import app.menu.MenuPresenter
import menuui.MenuActivityAction
import menuui.MenuRunnable
import orderpresenter.OrderTypePresenter
import orderpresenter.OrderTypeView
import prefsutil.PrefsEditor
import routes.MenuRoutes
import support.SupportBridge
import tabs.CategoryTabSelectedListener
import tracking.Tracking
import viewext.ViewExtensions

/**
 * A Runnable whose work is chosen by kind. owner, target and payload are untyped slots that each
 * branch of run() casts to the types it expects, so a mismatched slot throws ClassCastException
 * when the task runs. Any kind outside 0 to 27 is handled as a native login result.
 */
class DispatchTask : Runnable {
    val kind: Int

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
     * Fixes kind 1. The activity goes to target, the fragment to payload and the categories to
     * owner, matching branch 1 of run().
     */
    constructor(activity: BaseActivity?, fragment: NewMenuFragment?, menuCategories: ArrayList<*>?) {
        kind = 1
        this.target = activity
        this.payload = fragment
        this.owner = menuCategories
    }

    constructor(owner: Any?, target: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.target = target
        this.payload = payload
    }

    /**
     * Parameter order differs between constructors: here the list goes to owner and kind comes
     * last.
     */
    constructor(target: Any?, list: ArrayList<*>?, payload: Serializable?, kind: Int) {
        this.kind = kind
        this.target = target
        this.owner = list
        this.payload = payload
    }

    private fun updateCartItemView() {
        val fragment = owner as CartFragment
        val title = payload as String?
        val browseView = target as String?
        val activity = fragment.activity
        if (activity != null) {
            // The action runs only when the hosting activity is a BaseActivity.
            val baseActivity = activity as? BaseActivity
            val action = CartActivityAction(1, 22)
            if (baseActivity != null) {
                action.invoke(baseActivity)
            }
        }
        (fragment.binding.c as CartContentBinding).titleLabel.text = title
        (fragment.binding.c as CartContentBinding).titleLabel.isEnabled = false
        (fragment.binding.c as CartContentBinding).titleLabel.visibility = View.GONE
        (fragment.binding.c as CartContentBinding).titleWalkinCustomer.visibility = View.VISIBLE
        (fragment.binding.c as CartContentBinding).titleWalkinCustomer.text = title
        (fragment.binding.c as CartContentBinding).tvCustPhoneNo.text = browseView
        (fragment.binding.c as CartContentBinding).choiceBadge.visibility = View.VISIBLE
        AppHelpers.applyTranslation("remove", "Remove", (fragment.binding.c as CartContentBinding).rootView)
    }

    override fun run() {
        when (kind) {
            0 -> {
                val ratings = owner as ArrayList<*>
                val activity = target as MainActivity
                val id = payload as String
                try {
                    // A failure while building or showing the ratings sheet is printed and
                    // swallowed.
                    val listener = RatingsSubmitListener(activity, id)
                    val fragment = RatingsBottomSheetDialogFragment()
                    fragment.listener = listener
                    val fragmentRatings = fragment.ratings
                    // The fragment's ratings are replaced, not appended to.
                    fragmentRatings.clear()
                    @Suppress("UNCHECKED_CAST")
                    fragmentRatings.addAll(ratings as Collection<Nothing>)
                    fragment.show(activity.supportFragmentManager, "RatingsBottomSheetDialogFragment")
                    val dialog: Dialog? = fragment.dialog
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
                // On a reload with no previous categories, this seeds the list with the new ones,
                // so the size check further down matches and the last selection is restored.
                if (fragment.isReloading && previousMenuCategories.isEmpty()) {
                    previousMenuCategories.addAll(menuCategories)
                }
                try {
                    if (fragment.activity != null) {
                        val tabViews = fragment.tabViews
                        tabViews.clear()
                        (fragment.binding.categoryTabs as CenteringTabLayout).j()
                        menuCategories.forEachIndexed { index, category ->
                            val tab = fragment.createCategoryTab(index, category, index == fragment.selectedTabPosition)
                            // Inserting at index keeps tabViews aligned with the positions in
                            // menuCategories.
                            tabViews.add(index, tab.c as CardView)
                            val tabEntry = (fragment.binding.categoryTabs as CenteringTabLayout).h()
                            tabEntry.customView = tab.b as View
                            tabEntry.tabView?.refresh()
                            val layout: TabLayout = fragment.binding.categoryTabs as CenteringTabLayout
                            layout.b(tabEntry, layout.b.isEmpty())
                        }
                    }
                    (fragment.binding.categoryTabs as CenteringTabLayout).a(CategoryTabSelectedListener(fragment, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val adapter = fragment.categoryAdapterLazy.value as MenuCategoryAdapter
                val categories = menuCategories.toTypedArray()
                // Selections are cleared before the new array is set, so none of them refer to
                // positions in the old list.
                adapter.selections.clear()
                adapter.menuCategories = categories
                adapter.notifyDataSetChanged()
                // Restores the selection only when the category count is unchanged. For example,
                // with 5 previous categories and lastSelectedPosition 2, selectedCategoryId
                // becomes previous[2].id. A position outside the list, such as -1, clears the
                // selection to "". When the count changed, the previous list is replaced and
                // selectedCategoryId is left as it was.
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
                    previousMenuCategories.clear()
                    previousMenuCategories.addAll(menuCategories)
                }
                for (category in menuCategories) {
                    if (category.id == fragment.selectedCategoryId) {
                        menuCategories.indexOf(category)
                        break
                    }
                }
                // The slider category is applied once, then stored as "" so later menu loads do
                // not select it again.
                val sliderMenuCategory: String = SessionPreferences.getInstance().sliderMenuCategory
                if (sliderMenuCategory.length > 0) {
                    (fragment.menuPresenter as MenuPresenter).selectSliderCategory(
                        SessionPreferences.getInstance().sliderMenuCategory
                    )
                    PrefsEditor.putString(SessionPreferences.getInstance().preferences, "SliderMenuCategory", "")
                }
                val activity = fragment.activity
                if (activity != null) {
                    val baseActivity = activity as? BaseActivity
                    val action = MenuActivityAction(fragment, 2)
                    if (baseActivity != null) {
                        action.invoke(baseActivity)
                    }
                }
                fragment.isLoadingMenu = false
                fragment.isRefreshingMenu = false
                // Loading flags are reset before the delayed runnable runs 100 ms later.
                Handler(Looper.getMainLooper()).postDelayed(MenuRunnable(fragment, 1), 100L)
                // A stored deep link takes precedence over pendingCategoryId, which stays set
                // while a link is present. "categories" is checked before "items", so a link
                // containing both opens the category.
                val deepLink: String = DeepLinkHolder.sDeepLink
                if (deepLink.length == 0) {
                    if (fragment.pendingCategoryId != "") {
                        fragment.openCategory(fragment.pendingCategoryId)
                        fragment.pendingCategoryId = ""
                    }
                } else {
                    val categoriesLink: String = DeepLinkHolder.sDeepLink
                    if (categoriesLink.contains("categories", false)) {
                        val deepLinkId: String = DeepLinkHolder.sDeepLinkId
                        fragment.openCategory(deepLinkId)
                    } else {
                        val itemsLink: String = DeepLinkHolder.sDeepLink
                        if (!itemsLink.contains("items", false)) {
                            // A link naming neither returns here, before DeepLinkHolder is
                            // cleared.
                            return
                        }
                        val deepLinkId: String = DeepLinkHolder.sDeepLinkId
                        fragment.openMenuItem(deepLinkId)
                    }
                    // Both fields are cleared after opening, so the next menu load does not open
                    // the same target again.
                    DeepLinkHolder.sDeepLink = ""
                    DeepLinkHolder.sDeepLinkId = ""
                }
            }

            2 -> {
                val fragment = owner as NewMenuFragment
                val error = payload as String
                // Same delayed runnable as a successful load, then any dialogs are dismissed
                // before the error alert with an empty title is shown.
                Handler(Looper.getMainLooper()).postDelayed(MenuRunnable(fragment, 1), 100L)
                val activity = target as BaseActivity
                activity.dismissDialogs()
                activity.showAlertDialog("", error)
            }

            3 -> {
                val fragment = owner as NewMenuHomePageFragment
                val error = payload as String
                fragment.stopLoading()
                val activity: BaseActivity = target as MainActivity
                activity.dismissDialogs()
                activity.showAlertDialog("", error)
            }

            4 -> {
                val fragment = owner as NewMenuHomePageFragment
                val categoryId = payload as String
                val menuItemId = target as String
                if (HashSet(Collections.EMPTY_LIST).contains(UiUtils.currentRegion())) {
                    val logger = Tracking.logger
                    if (logger != null && !logger.isDisabled()) {
                        logger.logEvent(null, "view_item")
                    }
                }
                val navController = SupportBridge.findNavController(fragment)
                if (navController != null) {
                    val destination = navController.g()
                    // Navigation happens only when the current destination has this action and the
                    // action's destination id resolves in the graph. That graph is the destination
                    // itself if it is one, otherwise its parent.
                    if (destination != null) {
                        val action = destination.m(2131361888)
                        if (action != null) {
                            val graph: androidx.navigation.D_2? = if (destination is androidx.navigation.D_2) {
                                destination
                            } else {
                                destination.b
                            }
                            val destinationId = action.a
                            if (destinationId != 0 && graph != null && graph.z(destinationId, graph, false) != null) {
                                val bundle = Bundle()
                                bundle.putString("menu_category_id", categoryId)
                                bundle.putString("menu_item_id", menuItemId)
                                // Fixed arguments for this entry point: position -1 and all three
                                // flags false.
                                bundle.putInt("cart_menu_item_position", -1)
                                bundle.putBoolean("is_promo", false)
                                bundle.putBoolean("is_edit", false)
                                bundle.putBoolean("from_upsell", false)
                                navController.m(2131361888, bundle, null)
                            }
                        }
                    }
                }
            }

            5 -> {
                val fragment = owner as PopularNowFragment
                if (HashSet(Collections.EMPTY_LIST).contains(UiUtils.currentRegion())) {
                    val logger = Tracking.logger
                    if (logger != null && !logger.isDisabled()) {
                        logger.logEvent(null, "view_item")
                    }
                }
                val navController = SupportBridge.findNavController(fragment)
                // Category and item ids come from the model objects here. Kind 6 receives them as
                // strings.
                val categoryId: String = (target as MenuCategory).id
                val itemId: String = (payload as MenuItem).id
                val args = MenuRoutes.menuItem(categoryId, itemId)
                if (navController != null) {
                    val destination = navController.g()
                    if (destination != null) {
                        val action = destination.m(2131361928)
                        if (action != null) {
                            val graph: androidx.navigation.D_2? = if (destination is androidx.navigation.D_2) {
                                destination
                            } else {
                                destination.b
                            }
                            val destinationId = action.a
                            if (destinationId != 0 && graph != null && graph.z(destinationId, graph, false) != null) {
                                navController.m(2131361928, args.toBundle(), null)
                            }
                        }
                    }
                }
            }

            6 -> {
                val fragment = owner as PopularNowFragment
                val categoryId = payload as String
                val menuItemId = target as String
                val navController = SupportBridge.findNavController(fragment)
                val args = MenuRoutes.menuItem(categoryId, menuItemId)
                if (navController != null) {
                    val destination = navController.g()
                    if (destination != null) {
                        val action = destination.m(2131361928)
                        if (action != null) {
                            val graph: androidx.navigation.D_2? = if (destination is androidx.navigation.D_2) {
                                destination
                            } else {
                                destination.b
                            }
                            val destinationId = action.a
                            if (destinationId != 0 && graph != null && graph.z(destinationId, graph, false) != null) {
                                navController.m(2131361928, args.toBundle(), null)
                            }
                        }
                    }
                }
            }

            9 -> {
                val presenter = target as OrderTypePresenter
                val menuId = SessionPreferences.getInstance().getCurrentMenu().id
                val database = AppDatabase.getInstance()
                // Collects cart items that cannot be ordered at this store for the chosen order type
                for (element in owner as ArrayList<*>) {
                    val item = element as MenuItem
                    if (item.isPromo) {
                        continue
                    }
                    // Items missing from the local menu database are skipped, so they are never
                    // reported as unavailable.
                    val entity = database.menuItemDao().findMenuItem(menuId, item.id) ?: continue
                    val categoryEntity = database.menuCategoryDao().findMenuCategory(menuId, entity.menuCategoryId)
                    val storeId = payload as String
                    // A store excluded at category level makes the item unavailable before any
                    // item-level check runs.
                    if (categoryEntity != null &&
                        MenuCategoryEntity.toDomain(categoryEntity).excludedLocations.contains(storeId)
                    ) {
                        presenter.unavailableItems.put(item.id, item)
                        continue
                    }
                    val domainItem = MenuItemEntity.toDomain(entity)
                    if ((if (SessionPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                            domainItem.disableForDelivery != 1
                        } else {
                            SessionPreferences.getInstance().getOrderType() != OrderType.PICKUP &&
                                SessionPreferences.getInstance().getOrderType() != OrderType.DINE_IN &&
                                SessionPreferences.getInstance().getOrderType() != OrderType.ELVETRO ||
                                domainItem.disableForPickup != 1
                        }) &&
                        !domainItem.excludedLocations.contains(storeId) &&
                        !domainItem.outOfStockLocations.contains(storeId)
                    ) {
                        continue
                    }
                    presenter.unavailableItems.put(item.id, item)
                }
                // Any unavailable item stops the flow. Otherwise every non-delivery order type
                // continues through continueWithPickup.
                if (presenter.unavailableItems.size > 0) {
                    (presenter.view as OrderTypeView).showUnavailableItems()
                } else if (SessionPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                    presenter.continueWithDelivery()
                } else {
                    presenter.continueWithPickup()
                }
            }

            10 -> {
                val fragment = owner as OrderTypeFragment
                val store = target as Store
                // Elvetro is chosen only when its card is visible and elvetro details exist.
                // Otherwise the order type becomes pickup and the details are dropped. Dine-in
                // keeps its type and also drops the details.
                if (!fragment.isDineInSelected) {
                    if (ViewExtensions.isVisible(fragment.binding.elvetroCard as MaterialCardView) &&
                        SessionPreferences.getInstance().getElvetroDetails() != null
                    ) {
                        SessionPreferences.getInstance().setOrderType(OrderType.ELVETRO)
                    } else {
                        SessionPreferences.getInstance().setOrderType(OrderType.PICKUP)
                        SessionPreferences.getInstance().setElvetroDetails(null)
                    }
                } else {
                    SessionPreferences.getInstance().setElvetroDetails(null)
                }
                val map = HashMap<String, String>()
                // Only pickup and dine-in selections are logged. Elvetro logs nothing.
                if (SessionPreferences.getInstance().getOrderType() == OrderType.PICKUP) {
                    val name: String = store.attributes.getName(LocaleManager.getInstance().getLanguage())
                    map["Pickup"] = name
                } else if (SessionPreferences.getInstance().getOrderType() == OrderType.DINE_IN) {
                    val name: String = store.attributes.getName(LocaleManager.getInstance().getLanguage())
                    map["DineIn"] = name
                }
                if (!map.isEmpty()) {
                    fragment.logEvent("OrderTypeSelection", map, "", 0.0)
                }
                // The store is saved before onStoreConfirmed reads the session.
                SessionPreferences.getInstance().setSelectedStore(store)
                fragment.onStoreConfirmed()
            }

            11 -> {
                val activity = owner as FragmentActivity
                val requestOptions = target as ImageRequestOptions
                // The image request starts only while the activity is neither destroyed nor
                // finishing.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val request = com.bumptech.glide.b_2.c(activity)
                        .g(activity)
                        .j(File::class.java)
                        .a(com.bumptech.glide.j_2.x)
                    request.N = payload as String?
                    request.P = true
                    request.a(requestOptions).F()
                }
            }

            12 -> {
                val act = owner as FragmentActivity
                val ratingMessage = payload as String?
                val ratingTitle = target as String?
                UiUtils.showMessage(act, ratingMessage, ratingTitle)
            }

            13 -> {
                val fragment = target as OrderTypeFragment
                @Suppress("UNCHECKED_CAST")
                var stores = owner as ArrayList<Store>
                @Suppress("UNCHECKED_CAST")
                val elvetroStores = payload as ArrayList<Store>
                val emptyStores = ArrayList<Store>()
                val elvetroMode = fragment.isElvetroMode
                // Chooses the adapter and the marker source by mode. Delivery keeps owner's list.
                // Elvetro, when the presenter is also elvetro, and pickup both take payload's
                // list. Elvetro without a elvetro presenter gets no markers.
                if (!elvetroMode && !fragment.isPickupMode) {
                    fragment.deliveryAdapter?.notifyDataSetChanged()
                    (fragment.binding.storeList as RecyclerView).adapter = fragment.deliveryAdapter
                } else if (elvetroMode && (fragment.orderPresenter as OrderTypePresenter).isElvetro) {
                    fragment.elvetroAdapter?.notifyDataSetChanged()
                    (fragment.binding.storeList as RecyclerView).adapter = fragment.elvetroAdapter
                    stores = elvetroStores
                } else if (!fragment.isPickupMode) {
                    stores = emptyStores
                } else {
                    fragment.pickupAdapter?.notifyDataSetChanged()
                    // With exactly one pickup store, that store is selected without user input.
                    if ((fragment.orderPresenter as OrderTypePresenter).pickupStores.size == 1) {
                        fragment.pickupAdapter?.setSelectedPosition(0)
                        fragment.onSingleStoreSelected()
                    }
                    (fragment.binding.storeList as RecyclerView).adapter = fragment.pickupAdapter
                    stores = elvetroStores
                }
                if (fragment.googleMap != null) {
                    val markers = fragment.markers
                    if (!markers.isEmpty()) {
                        // Old markers are removed from the map before the list is cleared,
                        // otherwise they would stay drawn.
                        for (marker in markers) {
                            marker?.remove()
                        }
                        markers.clear()
                    }
                    val size = stores.size
                    for (i in 0 until size) {
                        val store: Store = stores[i]
                        val options = MapMarkerOptions()
                        // Title and label are the store's index in the list, so a marker can be
                        // matched back to its row.
                        options.title = i.toString()
                        val lat: Number = store.attributes.lat
                        val lng: Number = store.attributes.lng
                        options.position = LatLng(lat.toDouble(), lng.toDouble())
                        try {
                            val activity = fragment.activity
                            if (activity != null) {
                                val icon = UiUtils.markerIconFromResource(activity, 2131231386)
                                if (icon != null) {
                                    options.icon = icon
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Anchors the bottom centre of the icon on the coordinate, so the pin tip
                        // marks the store.
                        options.anchorU = 0.5f
                        options.anchorV = 1.0f
                        val map = fragment.googleMap
                        val marker: MapMarker? = map?.v(options)
                        // Markers are still created in delivery mode but stay hidden.
                        marker?.setVisible(SessionPreferences.getInstance().getOrderType() != OrderType.DELIVERY)
                        marker?.setLabel(i.toString())
                        markers.add(marker)
                    }
                }
                // A pending store id wins over the current selection. If it is empty, the selected
                // store's id is used. An index of -1 selects nothing. The pending state is cleared
                // either way.
                if (fragment.hasPendingStore) {
                    var storeId: String = fragment.pendingStoreId
                    if (storeId.length == 0) {
                        storeId = if (SessionPreferences.getInstance().getSelectedStore() != null) {
                            AppHelpers.currentStoreId()
                        } else {
                            ""
                        }
                    }
                    if (storeId.length > 0) {
                        val presenter = fragment.orderPresenter as OrderTypePresenter
                        val index = presenter.findStoreIndex(storeId, false, presenter.isElvetro)
                        val currentPresenter = fragment.orderPresenter as OrderTypePresenter
                        val storeList = if (currentPresenter.isElvetro) {
                            currentPresenter.elvetroStores
                        } else {
                            currentPresenter.pickupStores
                        }
                        if (storeList != null) {
                            val store = if (index != -1) storeList[index] as Store else null
                            if (store != null) {
                                fragment.selectStore(index, store, true)
                            }
                        }
                    }
                    fragment.hasPendingStore = false
                    fragment.pendingStoreId = ""
                } else if ((!fragment.skipPickupAutoSelect &&
                        SessionPreferences.getInstance().getOrderType() == OrderType.PICKUP ||
                        SessionPreferences.getInstance().getOrderType() == OrderType.DINE_IN ||
                        SessionPreferences.getInstance().getOrderType() == OrderType.ELVETRO) &&
                    SessionPreferences.getInstance().getSelectedStore() != null
                ) {
                    val presenter = fragment.orderPresenter as OrderTypePresenter
                    val index = presenter.findStoreIndex(AppHelpers.currentStoreId(), true, false)
                    val allStores = (fragment.orderPresenter as OrderTypePresenter).allStores
                    if (allStores != null) {
                        val store = if (index != -1) allStores[index] as Store else null
                        if (store != null) {
                            fragment.selectStore(index, store, true)
                        }
                    }
                }
                val listBinding = fragment.binding
                ViewExtensions.makeGone(listBinding.emptyState as EmptyStateView)
                val view = listBinding.storeList as RecyclerView
                ViewExtensions.makeVisible(view)
                // The layout callback runs after the list has been laid out again with its new
                // adapter.
                val action = LayoutAction(14, listBinding, fragment)
                val layoutCallback = GlobalLayoutCallback(action, view)
                view.viewTreeObserver.addOnGlobalLayoutListener(layoutCallback)
            }

            19 -> updateCartItemView()

            20 -> {
                val markerAdded = owner as Bitmap
                val binding = target as ImageCardBinding
                val appContext = payload as Context
                val width = markerAdded.width
                val height = markerAdded.height
                val widthF = width.toFloat()
                val heightF = height.toFloat()
                val isPortrait = height >= width
                // Ratio below 1.6 counts as tall and includes all portrait images.
                val isTallAspect = widthF / heightF < 1.6f

                val imgView = binding.imageView
                val viewWidth = imgView.width
                // Before layout the view width is 0, so the screen width is used instead.
                val targetWidth = if (viewWidth > 0) viewWidth else Resources.getSystem().displayMetrics.widthPixels

                // Wide landscape images get a fixed 172 dp height with centre crop. For example,
                // 1600x900 has a ratio of about 1.78.
                if (!isPortrait && !isTallAspect) {
                    val adjustedImageHeight = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        172.0f,
                        appContext.resources.displayMetrics
                    ).toInt()
                    imgView.scaleType = ImageView.ScaleType.CENTER_CROP
                    val lp: ViewGroup.LayoutParams = imgView.layoutParams
                    lp.height = adjustedImageHeight
                    imgView.layoutParams = lp
                } else {
                    imgView.scaleType = ImageView.ScaleType.FIT_XY
                    val lp: ViewGroup.LayoutParams = imgView.layoutParams
                    // The height scales with the width. For example, 800x600 shown 1080 px wide
                    // gives 600 / 800 * 1080 = 810 px.
                    lp.height = (heightF / widthF * targetWidth).toInt()
                    imgView.layoutParams = lp
                }
                imgView.setImageBitmap(markerAdded)
            }

            22 -> {
                PopupFragment.handlePopupAction(
                    owner as Context,
                    payload as String,
                    target as PopupFragment
                )
            }

            // Kinds 7, 8, 14 to 18, 21 and 23 on were the runnables of libraries (DispatchTaskLibraryRoles.kt
            // keeps them); none is posted here.
            else -> {}
        }
    }
}
