/*
 * Presents the order-type choice (delivery, pickup, dine-in and curbside, the ELVETRO type) with a
 * branch map and an address list, and stores the choice before leaving. onCreate registers the
 * result launchers, onViewCreated builds the presenter, wires the tabs and the map, and asks for
 * stores and saved addresses. The is*Selected flags and selectedOrderType are set by
 * selectOrderType and read by showStores to pick the list adapter and redraw up to three markers.
 * Branch picks run selectStore, then onStoreConfirmed, then applyOrderType, while address picks
 * wait for the presenter to call showSubtitle.
 */
package com.ixravel.order.views

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPreferences
import app.ui.BaseFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.card.MaterialCardView
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.places.PlacesActivity
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import java.util.HashMap
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import app.addresses.adapter.AddressListAdapter
import app.loyalty.ClickHandler
import app.menuitem.load.OrderFlowView
import app.menuitem.load.OrderLocationPresenter
import app.order.callbacks.AddressConfirmListener
import app.order.callbacks.OrderTypeDialogClickListener
import app.order.callbacks.OrderTypeFragmentArgs
import app.order.callbacks.OrderTypeUiAction
import branches.BranchAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.ixravel.fulladdress.view.FullAddressFragment
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar
import android.content.pm.PackageManager
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.order.callbacks.OrderMapReadyCallback
import app.order.callbacks.OrderLocationCallbacks
import app.order.callbacks.OrderPanelTask
import app.order.callbacks.OrderTypeFragmentClickListener
import app.order.callbacks.OrderTypeKeyListener
import app.order.callbacks.OrderTypeResultCallback
import app.order.callbacks.OrderTypeResultListener
import app.order.callbacks.OrderTypeTask
import app.util.MiscUtils
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MarkerOptions
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * The order type screen of the main navigation (nav_order_type): delivery to an address, pickup at
 * a branch (or curbside with a car, or dine-in). The choice is stored in AppPreferences and the
 * screen goes back once it is applied. Its OrderLocationPresenter loads the stores (the pickup list) and the
 * customer's saved addresses (the delivery lists); OrderTypeUiAction kind 5 makes the lists' adapters.
 */
class OrderTypeFragment : BaseFragment(), OrderFlowView {
    /** The views the order type callbacks reach. */
    class Binding(val root: View) {
        /**
         * The curbside car card. showElvetroCard reveals it, a tap navigates to the car
         * destination, and elvetroCard below returns this same view.
         */
        val scrimView: MaterialCardView = root.findViewById<MaterialCardView>(R.id.scrim_view)!!
        /** The branches' map with its panel (app.order.callbacks.OrderPanelTask). */
        val shimmerFive: SlidingUpPanelLayout = root.findViewById<SlidingUpPanelLayout>(R.id.sliding_panel)!!
        /**
         * Opens the new-address flow through OrderTypeFragmentClickListener kind 2, wired in
         * onViewCreated.
         */
        val addressButton: View = root.findViewById<View>(R.id.order_type_add_address)!!
        val pickupTitle: TextView = root.findViewById<TextView>(R.id.pickup_label)!!
        val nonElvetroLayout: View = root.findViewById<View>(R.id.non_elvetro_layout)!!
        val elvetroContainer: View = root.findViewById<View>(R.id.elvetro_container)!!
        val elvetroLabel: TextView = root.findViewById<TextView>(R.id.elvetro_label)!!
        val emptyAddresses: View = root.findViewById<View>(R.id.empty_addresses)!!
        /**
         * An alias, not a second lookup: it always returns scrimView.
         */
        val elvetroCard: MaterialCardView get() = scrimView
        val storeList: RecyclerView = root.findViewById<RecyclerView>(R.id.store_list)!!
        val addressText: TextView = root.findViewById<TextView>(R.id.address_text)!!
        val cardOne: View = root.findViewById<View>(R.id.card_one)!!
        val footerLayout: View = root.findViewById<View>(R.id.footer_layout)!!
        val relativeOne: View = root.findViewById<View>(R.id.relative_one)!!
        /**
         * Looked up as a NestedScrollView but exposed only as a plain View.
         */
        val frameContainer: View = root.findViewById<NestedScrollView>(R.id.frame_container)!!
        val frameBottom: View = root.findViewById<View>(R.id.frame_bottom)!!
        /** The saved addresses with a label, and the others. */
        val recyclerOne: RecyclerView = root.findViewById<RecyclerView>(R.id.recycler_one)!!
        val recyclerTwo: RecyclerView = root.findViewById<RecyclerView>(R.id.recycler_two)!!
        val addressGroup: View = root.findViewById<View>(R.id.address_group)!!
        /**
         * Another name for storeList.
         */
        val viewPager: View get() = storeList
        /** The button that applies the chosen type (app.loyalty.ClickDispatcher kind 5). */
        val headerView: View = root.findViewById<View>(R.id.order_type_confirm)!!
        /**
         * Same view as headerView. setupTranslations casts headerView to TextView, so the layout
         * must give this id a TextView or a subclass, otherwise that cast throws.
         */
        val confirmButton: View get() = headerView
    }

    /** A branch of the tab's list: its place in the list is the title of its marker on the map. */
    class Branch(@JvmField val branchId: Int, @JvmField val store: Store) {
        /**
         * Equal to branchId, which showStores sets to the branch's index in the presenter's list.
         */
        val selectedPosition: Int get() = branchId
    }

    companion object {
        /** Leaves the screen (OrderTypeUiAction kinds 0 and 1). */
        @JvmStatic
        fun closeScreen(fragment: OrderTypeFragment) {
            // Pops this destination off the navigation back stack; the Boolean result is not
            // checked.
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }

    /**
     * Assigned in onCreateView, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding
    /**
     * Only setPresenter assigns this. onViewCreated uses it right after constructing
     * OrderLocationPresenter(this), so that construction or initViews must call setPresenter back
     * first.
     */
    lateinit var orderPresenter: OrderLocationPresenter
    /**
     * A Lazy object, not a delegated property, so callers read viewModel.value. The arguments are
     * parsed on first access, and missing arguments are read from an empty Bundle.
     */
    val viewModel = lazy { OrderTypeFragmentArgs.fromBundle(arguments ?: Bundle()) }
    /**
     * The four list adapters stay null until setupViews runs OrderTypeUiAction kind 5. If
     * showStores runs earlier, it sets a null adapter and the list is empty.
     */
    var bookmarkedAdapter: AddressListAdapter? = null
    var otherAddressesAdapter: AddressListAdapter? = null
    var dineInAdapter: BranchAdapter? = null
    var pickupAdapter: BranchAdapter? = null
    /**
     * Read once when the fragment is built. NONE is shown as the delivery tab in onViewCreated but
     * is not written back until a type is applied.
     */
    var selectedOrderType: OrderType = AppPreferences.getInstance().getOrderType()
    /**
     * selectOrderType sets these flags together. showStores checks isElvetroSelected before
     * isDineInSelected.
     */
    var isDineInSelected = false
    var isPickupAllowed = true
    var switchedToPickup = false
    /**
     * Set by both the block and street form path and by showSubtitle.
     */
    var isAddressConfirmed = false
    var isElvetroSelected = false
    /**
     * True for dine-in as well as pickup, since both show the branch list.
     */
    var isPickupSelected = false
    /**
     * Derived on every read, so it follows selectedOrderType even when showAddressSelection
     * changes the type without calling selectOrderType.
     */
    val isDeliverySelected: Boolean get() = selectedOrderType == OrderType.DELIVERY
    /** Back is held while no order type is set (the screen was opened to set one). */
    @JvmField var isOrderTypeRequired = false
    var isMenuChanged = false
    /** The three branches of the tab shown on the map, and the branch chosen. */
    var primaryBranch: Branch? = null
    var secondaryBranch: Branch? = null
    /**
     * Null when the tab has fewer than three branches. Example: two stores leave tertiaryBranch
     * null.
     */
    var tertiaryBranch: Branch? = null
    /**
     * Replaced on every selectStore and keeps the list position the pick came from.
     */
    var selectedStore: Branch? = null
    var bookmarkAddressDialog: DialogFragment? = null
    /**
     * Held after openAddressPicker shows the form as a child dialog.
     */
    var fullAddressFragment: FullAddressFragment? = null
    /** The location settings' resolution (OrderLocationCallbacks) and the address screen. */
    var permissionLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    var addressLauncher: ActivityResultLauncher<Intent>? = null
    var reloadingMenu = false
    /**
     * Cleared by onSingleStoreSelected.
     */
    var hasPendingStore = false
    /** Set once a type switch emptied the cart (OrderTypeDialogClickListener), so back leaves the screen. */
    var cartCleared = false
    var pendingStoreId = ""
    /** The branches' map, once it is ready (OrderMapReadyCallback): the tab's branches are marked on it. */
    var googleMap: GoogleMap? = null
        set(value) {
            // The field is stored before the redraw, because showStores reads googleMap to place
            // the markers.
            field = value
            // Skipped when the map becomes ready after the view is gone, since showStores touches
            // binding. Setting null does not clear the markers.
            if (value != null && view != null) showStores(null)
        }
    /**
     * Kept so each showStores call can remove the previous markers before it adds new ones.
     * Entries are stored exactly as addMarker returns them.
     */
    val markers = ArrayList<Marker?>()
    var deliveryAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Chosen by showStores while curbside is selected.
     */
    var elvetroAdapter: RecyclerView.Adapter<*>? = null

    /** The app's settings page, opened when location was refused for good (app.order.callbacks.ActionClickListener kind 0). */
    @JvmField var settingsLauncher: launchers.PermissionLauncher? = null

    /**
     * Every launcher is registered here because registerForActivityResult must be called before
     * the fragment reaches the started state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back from the settings page: the location permission is checked again.
        settingsLauncher = launchers.PermissionLauncher(registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == android.content.pm.PackageManager.PERMISSION_GRANTED) onPermissionGranted() else onPermissionDenied()
        })
        // OrderTypeResultCallback kind 0 receives the outcome of the location-settings resolution
        // started from OrderLocationCallbacks.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), OrderTypeResultCallback(this, 0))
        // The address screen saved an address (AddressActivityCallback: RESULT_OK): the saved addresses are listed again.
        addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { if (it.resultCode == android.app.Activity.RESULT_OK) orderPresenter.loadAddresses(false) }
        // Taken from the stored preference, not from selectedOrderType, so defaulting the shown
        // tab to delivery does not clear this flag.
        isOrderTypeRequired = AppPreferences.getInstance().getOrderType() == OrderType.NONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container. Binding resolves every id at once, so a
        // missing view throws here.
        binding = Binding(inflater.inflate(R.layout.fragment_order_type, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The instance is not kept here; it reaches orderPresenter through setPresenter.
        OrderLocationPresenter(this).initViews()
        binding.root.findViewById<View>(R.id.order_type_delivery)!!.setOnClickListener(ClickHandler(5, this, OrderType.DELIVERY))
        // Pickup and dine-in show the branches under the pickup title (OrderTypeFragmentClickListener kind 3); curbside
        // shows the car card (kind 5) over its branches. Only the types the brand offers are shown.
        val offered = AppPreferences.getInstance().getApplication()?.attributes?.orderTypes
        // Each tab id is paired with the type it selects, so one loop wires all three pickup-like
        // tabs.
        for ((id, type) in listOf(R.id.order_type_pickup to OrderType.PICKUP, R.id.order_type_dine_in to OrderType.DINE_IN, R.id.elvetro_order_type to OrderType.ELVETRO)) {
            val tab = binding.root.findViewById<View>(id)!!
            // Pickup is never hidden. Example: offered = [DELIVERY, PICKUP] hides dine-in and
            // curbside, and an empty list hides both as well.
            if (type != OrderType.PICKUP && offered != null && !offered.contains(type)) tab.visibility = View.GONE
            // The two listeners run in a fixed order: ClickHandler kind 5 first, then the fragment
            // listener, which uses kind 5 for curbside and kind 3 for the others.
            tab.setOnClickListener {
                ClickHandler(5, this, type).onClick(it)
                OrderTypeFragmentClickListener(this, if (type == OrderType.ELVETRO) 5 else 3).onClick(it)
            }
        }
        binding.scrimView.setOnClickListener {
            // Passes elvetro = true to the car destination.
            NavHostFragment.findNavController(this).navigate(R.id.action_order_type_to_elvetro, Bundle().apply { putBoolean("elvetro", true) })
        }
        // Registers OrderTypeResultListener kind 0. By onElvetroConfirmed's note, this is the
        // route a confirmed car takes back to this fragment.
        helpers.CartHelper.runWithFragment(this, OrderTypeResultListener(this, 0))
        // The delivery pin screen (AddressActivity), or the block and street form in Kuwait (openAddressPicker).
        binding.addressButton.setOnClickListener(OrderTypeFragmentClickListener(this, 2))
        // A tap on the empty-addresses view goes to OrderTypeFragmentClickListener kind 7.
        binding.emptyAddresses.setOnClickListener(OrderTypeFragmentClickListener(this, 7))
        // The root must be focusable in touch mode to receive key events, so OrderTypeKeyListener
        // can act on back, for example while isOrderTypeRequired or cartCleared holds.
        view.isFocusableInTouchMode = true
        view.setOnKeyListener(OrderTypeKeyListener(this))
        (childFragmentManager.findFragmentById(R.id.order_type_map) as? SupportMapFragment ?: SupportMapFragment().also {
            childFragmentManager.beginTransaction().replace(R.id.order_type_map, it).commitNow()
        }).getMapAsync(OrderMapReadyCallback(this))
        // Runs before the loads, so the flags already match the tab when the stores arrive through
        // showStores.
        selectOrderType(if (selectedOrderType == OrderType.NONE) OrderType.DELIVERY else selectedOrderType)
        // The stores load first and the saved addresses second. Each answer comes back through the
        // OrderFlowView callbacks below.
        orderPresenter.loadStoresFromDatabase(1)
        orderPresenter.loadAddresses(false)
    }

    override fun setPresenter(presenter: Any?) {
        // The unchecked cast throws if the presenter is of another type.
        orderPresenter = presenter as OrderLocationPresenter
    }

    /** The lists' adapters and the confirm button (OrderTypeUiAction kind 5). */
    override fun setupViews() = OrderTypeUiAction(this, 5).invoke(requireActivity())

    override fun setupFonts() {}

    /**
     * Every label has an English fallback for when no translation is stored under the key.
     */
    override fun setupTranslations() {
        val t = AppPreferences.getInstance()
        binding.root.findViewById<TextView>(R.id.order_type_delivery)!!.text = t.translateOrDefault("delivery", "Delivery")
        binding.root.findViewById<TextView>(R.id.order_type_pickup)!!.text = t.translateOrDefault("pickup", "Pickup")
        binding.root.findViewById<TextView>(R.id.elvetro_order_type)!!.text = t.translateOrDefault("curbside", "Curbside")
        binding.root.findViewById<TextView>(R.id.order_type_dine_in)!!.text = t.translateOrDefault("dine_in", "Dine-in")
        binding.root.findViewById<TextView>(R.id.order_type_add_address)!!.text = t.translateOrDefault("add_new_address", "Add a new address")
        (binding.headerView as TextView).text = t.translateOrDefault("confirm_caps", "CONFIRM")
    }

    override fun setCartExpiry() {}

    /** The tab of a type was chosen: pickup-like types show the branches, delivery the address. */
    fun selectOrderType(type: OrderType) {
        // Example: DINE_IN sets isPickupSelected and isDineInSelected, clears isElvetroSelected,
        // shows the store list, hides the address group, and showStores then uses dineInAdapter.
        selectedOrderType = type
        isPickupSelected = type == OrderType.PICKUP || type == OrderType.DINE_IN
        isElvetroSelected = type == OrderType.ELVETRO
        isDineInSelected = type == OrderType.DINE_IN
        binding.storeList.visibility = if (type == OrderType.DELIVERY) View.GONE else View.VISIBLE
        binding.addressGroup.visibility = if (type == OrderType.DELIVERY) View.VISIBLE else View.GONE
        // For curbside the car container and the button state are left alone, because
        // updateElvetroCard sets them.
        if (!isElvetroSelected) {
            MiscUtils.hide(binding.elvetroContainer)
            binding.confirmButton.isClickable = true
            // Restores the primary color, which updateElvetroCard may have replaced while no car
            // was chosen.
            binding.confirmButton.setBackgroundColor(app.core.AppUtils.getPrimaryColor())
        }
        showStores(null)
    }

    /** Curbside: the car card, with the car the order is collected in (or none yet). */
    fun showElvetroCard() {
        MiscUtils.show(binding.elvetroContainer)
        MiscUtils.show(binding.scrimView)
        // Passes whether a car is stored, so without one the card asks the customer to add one.
        updateElvetroCard(AppPreferences.getInstance().elvetroCar != null)
    }

    /** The card names the chosen car; with one the order can be confirmed. */
    fun updateElvetroCard(hasCar: Boolean = true) {
        val car = AppPreferences.getInstance().elvetroCar
        // Only the plate number is joined. A car with no plate gives an empty label instead of the
        // add-car text.
        binding.elvetroLabel.text = if (hasCar && car != null) listOfNotNull(car.attributes?.plateNumber).joinToString(" ")
            else AppPreferences.getInstance().translateOrDefault("add_car", "Add your car")
        // The confirm button works only when a car exists. This is the same rule onStoreConfirmed
        // applies before it applies the type.
        binding.confirmButton.isClickable = hasCar && car != null
        // A fixed hex color marks the disabled state until a car is chosen.
        binding.confirmButton.setBackgroundColor(if (hasCar && car != null) app.core.AppUtils.getPrimaryColor() else android.graphics.Color.parseColor("#B5B5B5"))
    }

    /** The car screen confirmed a car (OrderTypeResultListener kind 0). */
    fun onElvetroConfirmed() {
        // Re-reads the stored car, so the card and the confirm button reflect the car just chosen.
        showElvetroCard()
    }

    /** The block and street form confirmed the address (OrderTypeResultListener kind 1): it is resolved as a delivery. */
    fun onKuwaitAddressConfirmed() {
        // Marked before resolution, which ends in showSubtitle or showTitle.
        isAddressConfirmed = true
        orderPresenter.resolveDeliveryAddress()
    }

    /** The screen closes once the menu is reloaded, on the main thread (OrderPanelTask kind 0). */
    fun reloadOnUiThread() {
        // Nothing runs when the fragment is detached, because activity is then null.
        activity?.runOnUiThread(OrderPanelTask(this, 0))
    }

    /** A branch picked on the map: its row is selected, as a tap on it would. */
    fun selectBranchById(branchId: Int, fromMap: Boolean) {
        // An id with no store in the current tab's list is ignored.
        val store = orderPresenter.getStore(branchId, false, isElvetroSelected) ?: return
        // fromMap is passed as storePartialSelected, which updateStoreSelection does not read.
        updateStoreSelection(branchId, store, fromMap)
    }

    /** The device's location settings are checked first (OrderLocationCallbacks.onComplete). */
    fun requestLocation() {
        // Checks the device settings against a default LocationRequest.
        val request = LocationSettingsRequest.Builder().addLocationRequest(LocationRequest.create()).build()
        LocationServices.getSettingsClient(requireActivity()).checkLocationSettings(request).addOnCompleteListener(OrderLocationCallbacks(this))
    }

    fun requestLocationPermission() {
        // With the permission already granted, the last fix is read at once. Otherwise
        // OrderTypeUiAction kind 7 runs with the activity, and only when one is attached.
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) requestLocationUpdates()
        else activity?.let(OrderTypeUiAction(this, 7))
    }

    /** The device's last fix becomes the presenter's location. */
    fun requestLocationUpdates() {
        // lastLocation can succeed with null when there is no recent fix; in that case the
        // presenter gets nothing.
        LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation.addOnSuccessListener { fix ->
            if (fix != null) orderPresenter.onLocationChanged(fix)
        }
    }

    fun showLocationSettingsError() {
        showToast(AppPreferences.getInstance().translateOrDefault("location_settings_error", "Turn on location services to find the branches near you"))
    }

    /** The stores arrived (or the tab changed): the list of the chosen type shows them. */
    override fun showStores(stores: ArrayList<*>?) {
        // The argument is not read. The adapter and the branches come from the current flags and
        // the presenter, so a tab change alone redraws them.
        binding.storeList.adapter = if (isElvetroSelected) elvetroAdapter else if (isDineInSelected) dineInAdapter else pickupAdapter
        // The tab's first three branches are marked on the map; a marker's title is the branch's place in the list.
        val branches = (0 until minOf(3, orderPresenter.getStoreCount(false, isElvetroSelected))).mapNotNull { i ->
            orderPresenter.getStore(i, false, isElvetroSelected)?.let { Branch(i, it) }
        }
        // Branch holds the list index, so a marker title parses back to the id that
        // selectBranchById expects.
        primaryBranch = branches.getOrNull(0)
        secondaryBranch = branches.getOrNull(1)
        tertiaryBranch = branches.getOrNull(2)
        // With no map yet, only the branch fields change. The setter redraws the markers once the
        // map arrives.
        googleMap?.let { map ->
            markers.forEach { it?.remove() }
            markers.clear()
            for (branch in branches) {
                // A store without coordinates gets no marker, so markers can number fewer than
                // branches. Titles, not positions, tie the two together.
                val lat = branch.store.attributes?.lat ?: continue
                val lng = branch.store.attributes?.lng ?: continue
                markers.add(map.addMarker(MarkerOptions().position(LatLng(lat, lng)).title(branch.branchId.toString())))
            }
        }
    }

    /** A store row was tapped (branches.BranchAdapter): it becomes the order's store. */
    override fun updateStoreSelection(index: Int, store: Store?, storePartialSelected: Boolean) {
        (binding.storeList.adapter as? BranchAdapter)?.select(index)
        // A null store only moves the highlight. With a store, the pick continues as a list pick
        // (fromDialog = false).
        if (store != null) selectStore(index, store, false)
    }

    /** The saved addresses arrived (app.search.AddressResponseHandler kind 3). */
    override fun onCartUpdated(orderItems: ArrayList<*>?, upsellItems: ArrayList<*>?) {
        // Open dialogs are closed first, then both address lists redraw from data their adapters
        // already hold.
        dismissDialogs()
        bookmarkedAdapter?.notifyDataSetChanged()
        otherAddressesAdapter?.notifyDataSetChanged()
    }

    /** The delivery address is settled with the store delivering there (OrderLocationPresenter.resolveDeliveryAddress). */
    override fun showSubtitle(subtitle: String?) {
        binding.addressText.text = subtitle
        isAddressConfirmed = true
        // The delivery type is stored before OrderTypeTask kind 1 runs with the subtitle, or with
        // "" when the subtitle is null.
        AppPreferences.getInstance().setOrderType(selectedOrderType)
        OrderTypeTask(this, subtitle ?: "", 1).run()
    }

    /** The area's minimum order: continuing resolves the address (OrderTypeDialogClickListener kind 2). */
    override fun showTitle(title: String?) {
        (activity as? BaseActivity)?.showAlertDialog("", title, AppPreferences.getInstance().translateOrDefault("continue_label", "Continue"), OrderTypeDialogClickListener(this, 2))
    }

    /** Null: the order has no address now (pickup), and the type is applied. */
    override fun onAddressChanged(address: Address?) {
        // A non-null address changes nothing here.
        if (address == null) applyOrderType(null)
    }

    override fun showError(message: String?) {
        // Shared by the message, warning and error callbacks below. Each closes open dialogs and
        // shows a titleless alert, and only when the host is a BaseActivity.
        dismissDialogs()
        (activity as? BaseActivity)?.showAlertDialog("", message)
    }

    /**
     * Messages and warnings reuse the error alert.
     */
    override fun showMessage(message: String?) = showError(message)
    override fun showWarning(warning: String?) = showError(warning)
    override fun showToast(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Reuses dismissDialogs, the same call showError makes before its alert.
     */
    override fun hideLoadingDialog() = dismissDialogs()
    override fun showOrderDetails(orderDetails: OrderDetails?) {}
    /** The phone of a store row was tapped (app.store.click.StoreClickListener kind 1): the store is called, as OrderTypeActivity does. */
    override fun showStore(selectedStore: Store?) {
        // Calls only with CALL_PHONE granted. Example: a telephone of " 555 1234 " becomes
        // tel:5551234. Without the permission, a request with code 2 is made and the call waits
        // for its result.
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(Intent(Intent.ACTION_CALL, android.net.Uri.parse("tel:" + selectedStore!!.attributes.telephone.trim().replace(" ", ""))))
        } else {
            // Request code 2 is the one onRequestPermissionsResult checks.
            requestPermissions(arrayOf(android.Manifest.permission.CALL_PHONE), 2)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Granted after a phone tap: the presenter's stored store is called.
        if (requestCode == 2 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            orderPresenter.store?.let { showStore(it) }
        }
    }
    override fun showLocation(location: LatLng?) {}
    /**
     * The store accepted the cart, so the pick goes on as if the cart had been empty in
     * selectStore.
     */
    override fun showStoreWithName(store: Store?, defaultBranchName: String?) = onStoreConfirmed()
    override fun showDeliveryAddress(address: Address?) {}
    override fun showPickupAddress(address: Address?) {}
    override fun showOrderStatus(orderStatus: OrderStatus?) {}
    override fun showMapMarker(location: LatLng?, address: String?) {}
    override fun showRoute(orderType: OrderType?, startAddressPosition: LatLng?, endAddressPosition: LatLng?, latLngBounds: LatLngBounds?) {}
    override fun preloadImage(status: String?, imageLoader: DiskCacheStrategy?) {}
    override fun showStatusDetails(orderStatus: OrderStatus?, order_statuses: ArrayList<*>?) {}
    /** The cart dialog took the items the branch lacks out of the cart: the order goes on. */
    override fun finishView() = onStoreConfirmed()
    override fun showCustomerCar(customerCar: CustomerCar?) {}
    override fun showNote(note: String?) {}
    /** A store row after the first was tapped (app.store.click.StoreClickListener kind 0): it is selected as the first is. */
    override fun updateStore(indexToUpdate: Int, validStore: Store?) = updateStoreSelection(indexToUpdate, validStore, false)
    override fun showCategories(categories: ArrayList<*>?, topCategories: ArrayList<*>?) {}
    override fun showDialog(titleText: String?, message: String?) {}
    override fun showFilters(filters: MutableSet<*>?) {}

    /** A saved address was tapped (com.ixravel.order.viewholders.AddressClickListener): the store delivering there is asked for. */
    override fun showAddressSelection(address: Address, canDeliver: Boolean) {
        // The address is saved and sent to the presenter before the label changes. The label shows
        // address.attributes.label, or line1 when the label is null.
        AppPreferences.getInstance().setDeliveryAddress(address)
        orderPresenter.selectAddress(address)
        binding.addressText.text = address.attributes.label ?: address.attributes.line1
        // Only the type changes; the flags and the lists are not updated here, unlike in
        // selectOrderType. canDeliver is not read.
        selectedOrderType = OrderType.DELIVERY
    }

    /**
     * Same steps as showAddressSelection, but the text always shows line1.
     */
    override fun showAddressWithFlag(address: Address, canDeliver: Boolean) {
        AppPreferences.getInstance().setDeliveryAddress(address)
        orderPresenter.selectAddress(address)
        binding.addressText.text = address.attributes.line1
        selectedOrderType = OrderType.DELIVERY
    }

    /**
     * Nothing is shown when the host is not a BaseActivity.
     */
    fun showConfirmDialog(message: String, onYes: DialogInterface.OnClickListener, onNo: DialogInterface.OnClickListener) {
        (activity as? BaseActivity)?.showPromptAlertDialog(
            "", message,
            AppPreferences.getInstance().translateOrDefault("yes", "Yes"), onYes,
            AppPreferences.getInstance().translateOrDefault("no", "No"), onNo
        )
    }

    /** Stores the chosen type and leaves the screen. */
    fun applyOrderType(value: Any?) {
        // The selected type is written before leaving, so the next screen reads the new value. The
        // argument is not read.
        AppPreferences.getInstance().setOrderType(selectedOrderType)
        (activity as? BaseActivity)?.dismissDialogs()
        // The main screen closes only this screen; the change store screen (NavigationActivity) finishes.
        activity?.let(OrderTypeUiAction(this, if (activity is MainActivity) 0 else 1))
    }

    /** A branch was picked (from the list, the map or the far-branch prompt). */
    fun selectStore(position: Int, store: Store, fromDialog: Boolean) {
        // The store is saved before any cart check. Delivery or NONE becomes pickup, while dine-in
        // and curbside keep their type.
        AppPreferences.getInstance().setOrderStore(store)
        if (selectedOrderType == OrderType.NONE || selectedOrderType == OrderType.DELIVERY) {
            selectedOrderType = OrderType.PICKUP
        }
        // Recorded as the chosen branch with the position the pick came from.
        selectedStore = Branch(position, store)
        // With items in the cart, the branch is checked for them first (CartStoreTask: the cart dialog lists the
        // ones it lacks); the branch's own answer goes on (showStoreWithName).
        if (AppPreferences.getInstance().cartMenuItems.isNotEmpty()) {
            // The type is written before the presenter checks the cart, so that check sees the new
            // type. With an empty cart, the order goes straight to onStoreConfirmed.
            AppPreferences.getInstance().setOrderType(selectedOrderType)
            orderPresenter.selectStore(position, false, isElvetroSelected)
        } else onStoreConfirmed()
    }

    fun onSingleStoreSelected() {
        // Only clears the pending flag; it does not confirm anything.
        hasPendingStore = false
    }

    fun onStoreConfirmed() {
        // Curbside needs the car the order is collected in first (the car card opens the car screen).
        if (isElvetroSelected && AppPreferences.getInstance().elvetroCar == null) return showElvetroCard()
        applyOrderType(null)
    }

    fun onPermissionGranted() {
        // Clears the stored denied flag that onLocationDenied sets.
        AppPreferences.getInstance().setLocationDenied(false)
    }

    fun onPermissionDenied() {
        // A refusal on return from the settings page has the same effect as a denial: the flag is
        // stored.
        onLocationDenied()
    }

    fun onLocationDenied() {
        // Stores the refusal in AppPreferences.
        AppPreferences.getInstance().setLocationDenied(true)
    }

    /** The customer picks the delivery place on the map instead (after location was denied), or, where the brand
     *  asks for it (enable_kuwait_address), fills in the block and street form. */
    fun openAddressPicker() {
        // When the presenter has pending set, the block and street form opens as a child dialog
        // and confirms through AddressConfirmListener. Otherwise PlacesActivity starts by plain
        // startActivity, so returning from it does not reload the addresses the way
        // addressLauncher does.
        if (orderPresenter.pending) fullAddressFragment = FullAddressFragment.newInstance(false, AddressConfirmListener(this)).also { it.show(childFragmentManager, "FullAddressFragment") }
        else startActivity(Intent(requireContext(), PlacesActivity::class.java))
    }

    /**
     * Sent only when the host is a BaseActivity. Generics are erased, so the unchecked cast to
     * HashMap<String, String> is not checked at this point.
     */
    override fun logEvent(event: String?, params: HashMap<*, *>?, callingClass: String?, timeTaken: Double) {
        (activity as? BaseActivity)?.logEventAttributesMetric(event, @Suppress("UNCHECKED_CAST") (params as HashMap<String, String>?), callingClass, timeTaken)
    }
}
