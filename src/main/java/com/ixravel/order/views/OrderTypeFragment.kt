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

/**
 * The order type screen of the main navigation (nav_order_type): delivery to an address, pickup at
 * a branch (or curbside with a car, or dine-in). The choice is stored in AppPreferences and the
 * screen goes back once it is applied. Its OrderLocationPresenter loads the stores (the pickup list) and the
 * customer's saved addresses (the delivery lists); OrderTypeUiAction kind 5 makes the lists' adapters.
 */
class OrderTypeFragment : BaseFragment(), OrderFlowView {
    /** The views the order type callbacks reach. */
    class Binding(val root: View) {
        val scrimView: MaterialCardView = root.findViewById<MaterialCardView>(R.id.scrim_view)!!
        val elvetroCard: MaterialCardView get() = scrimView
        val storeList: RecyclerView = root.findViewById<RecyclerView>(R.id.store_list)!!
        val addressText: TextView = root.findViewById<TextView>(R.id.address_text)!!
        val cardOne: View = root.findViewById<View>(R.id.card_one)!!
        val footerLayout: View = root.findViewById<View>(R.id.footer_layout)!!
        val relativeOne: View = root.findViewById<View>(R.id.relative_one)!!
        val frameContainer: View = root.findViewById<NestedScrollView>(R.id.frame_container)!!
        val frameBottom: View = root.findViewById<View>(R.id.frame_bottom)!!
        /** The saved addresses with a label, and the others. */
        val recyclerOne: RecyclerView = root.findViewById<RecyclerView>(R.id.recycler_one)!!
        val recyclerTwo: RecyclerView = root.findViewById<RecyclerView>(R.id.recycler_two)!!
        val addressGroup: View = root.findViewById<View>(R.id.address_group)!!
        val viewPager: View get() = storeList
        /** The button that applies the chosen type (app.loyalty.ClickDispatcher kind 5). */
        val headerView: View = root.findViewById<View>(R.id.order_type_confirm)!!
    }

    companion object {
        /** Leaves the screen (OrderTypeUiAction kinds 0 and 1). */
        @JvmStatic
        fun closeScreen(fragment: OrderTypeFragment) {
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }

    lateinit var binding: Binding
    lateinit var orderPresenter: OrderLocationPresenter
    val viewModel = lazy { OrderTypeFragmentArgs.fromBundle(arguments ?: Bundle()) }
    var bookmarkedAdapter: AddressListAdapter? = null
    var otherAddressesAdapter: AddressListAdapter? = null
    var dineInAdapter: BranchAdapter? = null
    var pickupAdapter: BranchAdapter? = null
    var selectedOrderType: OrderType = AppPreferences.getInstance().getOrderType()
    var isDineInSelected = false
    var isPickupAllowed = true
    var switchedToPickup = false
    var isAddressConfirmed = false
    var isElvetroMode = false
    var isPickupMode = false
    var reloadingMenu = false
    var hasPendingStore = false
    /** Set once a type switch emptied the cart (OrderTypeDialogClickListener), so back leaves the screen. */
    var cartCleared = false
    var pendingStoreId = ""
    var googleMap: GoogleMap? = null
    val markers = ArrayList<Marker?>()
    var deliveryAdapter: RecyclerView.Adapter<*>? = null
    var elvetroAdapter: RecyclerView.Adapter<*>? = null

    /** The app's settings page, opened when location was refused for good (app.order.callbacks.ActionClickListener kind 0). */
    @JvmField var settingsLauncher: launchers.PermissionLauncher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back from the settings page: the location permission is checked again.
        settingsLauncher = launchers.PermissionLauncher(registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == android.content.pm.PackageManager.PERMISSION_GRANTED) onPermissionGranted() else onPermissionDenied()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_order_type, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OrderLocationPresenter(this).initViews()
        binding.root.findViewById<View>(R.id.order_type_delivery)!!.setOnClickListener(ClickHandler(5, this, OrderType.DELIVERY))
        binding.root.findViewById<View>(R.id.order_type_pickup)!!.setOnClickListener(ClickHandler(5, this, OrderType.PICKUP))
        binding.root.findViewById<View>(R.id.order_type_add_address)!!.setOnClickListener {
            // The block and street form where the brand asks for it (enable_kuwait_address), else the delivery pin screen
            // (AddressActivity, as the first commit's OrderTypeClickListener2 kind 2 opens it; it sets the order type itself).
            if (orderPresenter.pending) FullAddressFragment.newInstance(false, AddressConfirmListener(this)).show(childFragmentManager, "FullAddressFragment")
            else startActivity(Intent(requireContext(), AddressActivity::class.java).putExtra("fromCart", false))
        }
        selectOrderType(if (selectedOrderType == OrderType.NONE) OrderType.DELIVERY else selectedOrderType)
        orderPresenter.loadStoresFromDatabase(1)
        orderPresenter.loadAddresses(false)
    }

    override fun setPresenter(presenter: Any?) {
        orderPresenter = presenter as OrderLocationPresenter
    }

    /** The lists' adapters and the confirm button (OrderTypeUiAction kind 5). */
    override fun setupViews() = OrderTypeUiAction(this, 5).invoke(requireActivity())

    override fun setupFonts() {}

    override fun setupTranslations() {
        val t = AppPreferences.getInstance()
        binding.root.findViewById<TextView>(R.id.order_type_delivery)!!.text = t.translateOrDefault("delivery", "Delivery")
        binding.root.findViewById<TextView>(R.id.order_type_pickup)!!.text = t.translateOrDefault("pickup", "Pickup")
        binding.root.findViewById<TextView>(R.id.order_type_add_address)!!.text = t.translateOrDefault("add_new_address", "Add a new address")
        (binding.headerView as TextView).text = t.translateOrDefault("confirm_caps", "CONFIRM")
    }

    override fun setCartExpiry() {}

    /** The tab of a type was chosen: pickup-like types show the branches, delivery the address. */
    fun selectOrderType(type: OrderType) {
        selectedOrderType = type
        isPickupMode = type == OrderType.PICKUP || type == OrderType.DINE_IN
        isElvetroMode = type == OrderType.ELVETRO
        isDineInSelected = type == OrderType.DINE_IN
        binding.storeList.visibility = if (type == OrderType.DELIVERY) View.GONE else View.VISIBLE
        binding.addressGroup.visibility = if (type == OrderType.DELIVERY) View.VISIBLE else View.GONE
        showStores(null)
    }

    /** The stores arrived (or the tab changed): the list of the chosen type shows them. */
    override fun showStores(stores: ArrayList<*>?) {
        binding.storeList.adapter = if (isElvetroMode) elvetroAdapter else if (isDineInSelected) dineInAdapter else pickupAdapter
    }

    /** A store row was tapped (branches.BranchAdapter): it becomes the order's store. */
    override fun updateStoreSelection(index: Int, store: Store?, storePartialSelected: Boolean) {
        (binding.storeList.adapter as? BranchAdapter)?.select(index)
        if (store != null) selectStore(index, store, false)
    }

    /** The saved addresses arrived (app.search.AddressResponseHandler kind 3). */
    override fun onCartUpdated(orderItems: ArrayList<*>?, upsellItems: ArrayList<*>?) {
        dismissDialogs()
        bookmarkedAdapter?.notifyDataSetChanged()
        otherAddressesAdapter?.notifyDataSetChanged()
    }

    /** The delivery address is settled with the store delivering there (OrderLocationPresenter.resolveDeliveryAddress). */
    override fun showSubtitle(subtitle: String?) {
        binding.addressText.text = subtitle
        logEvent("OrderTypeSelection", hashMapOf("Delivery" to (subtitle ?: "")), "", 0.0)
        applyOrderType(null)
    }

    /** The area's minimum order: continuing resolves the address (OrderTypeDialogClickListener kind 2). */
    override fun showTitle(title: String?) {
        (activity as? BaseActivity)?.showAlertDialog("", title, AppPreferences.getInstance().translateOrDefault("continue_label", "Continue"), OrderTypeDialogClickListener(this, 2))
    }

    /** Null: the order has no address now (pickup), and the type is applied. */
    override fun onAddressChanged(address: Address?) {
        if (address == null) applyOrderType(null)
    }

    override fun showError(message: String?) {
        dismissDialogs()
        (activity as? BaseActivity)?.showAlertDialog("", message)
    }

    override fun showMessage(message: String?) = showError(message)
    override fun showWarning(warning: String?) = showError(warning)
    override fun showToast(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun hideLoadingDialog() = dismissDialogs()
    override fun showOrderDetails(orderDetails: OrderDetails?) {}
    override fun showStore(selectedStore: Store?) {}
    override fun showLocation(location: LatLng?) {}
    override fun showStoreWithName(store: Store?, defaultBranchName: String?) {}
    override fun showDeliveryAddress(address: Address?) {}
    override fun showPickupAddress(address: Address?) {}
    override fun showOrderStatus(orderStatus: OrderStatus?) {}
    override fun showMapMarker(location: LatLng?, address: String?) {}
    override fun showRoute(orderType: OrderType?, startAddressPosition: LatLng?, endAddressPosition: LatLng?, latLngBounds: LatLngBounds?) {}
    override fun preloadImage(status: String?, imageLoader: DiskCacheStrategy?) {}
    override fun showStatusDetails(orderStatus: OrderStatus?, order_statuses: ArrayList<*>?) {}
    override fun finishView() {}
    override fun showCustomerCar(customerCar: CustomerCar?) {}
    override fun showNote(note: String?) {}
    override fun updateStore(indexToUpdate: Int, validStore: Store?) {}
    override fun showCategories(categories: ArrayList<*>?, topCategories: ArrayList<*>?) {}
    override fun showDialog(titleText: String?, message: String?) {}
    override fun showFilters(filters: MutableSet<*>?) {}

    /** A saved address was tapped (com.ixravel.order.viewholders.AddressClickListener): the store delivering there is asked for. */
    override fun showAddressSelection(address: Address, canDeliver: Boolean) {
        AppPreferences.getInstance().setDeliveryAddress(address)
        orderPresenter.selectAddress(address)
        binding.addressText.text = address.attributes.label ?: address.attributes.line1
        selectedOrderType = OrderType.DELIVERY
    }

    override fun showAddressWithFlag(address: Address, canDeliver: Boolean) {
        AppPreferences.getInstance().setDeliveryAddress(address)
        orderPresenter.selectAddress(address)
        binding.addressText.text = address.attributes.line1
        selectedOrderType = OrderType.DELIVERY
    }

    fun showConfirmDialog(message: String, onYes: DialogInterface.OnClickListener, onNo: DialogInterface.OnClickListener) {
        (activity as? BaseActivity)?.showPromptAlertDialog(
            "", message,
            AppPreferences.getInstance().translateOrDefault("yes", "Yes"), onYes,
            AppPreferences.getInstance().translateOrDefault("no", "No"), onNo
        )
    }

    /** Stores the chosen type and leaves the screen. */
    fun applyOrderType(value: Any?) {
        AppPreferences.getInstance().setOrderType(selectedOrderType)
        (activity as? BaseActivity)?.dismissDialogs()
        // The main screen closes only this screen; the change store screen (NavigationActivity) finishes.
        activity?.let(OrderTypeUiAction(this, if (activity is MainActivity) 0 else 1))
    }

    /** A branch was picked (from the list, the map or the far-branch prompt). */
    fun selectStore(position: Int, store: Store, fromDialog: Boolean) {
        AppPreferences.getInstance().setOrderStore(store)
        if (selectedOrderType == OrderType.NONE || selectedOrderType == OrderType.DELIVERY) {
            selectedOrderType = OrderType.PICKUP
        }
        onStoreConfirmed()
    }

    fun onSingleStoreSelected() {
        hasPendingStore = false
    }

    fun onStoreConfirmed() {
        applyOrderType(null)
    }

    fun onPermissionGranted() {
        AppPreferences.getInstance().setLocationDenied(false)
    }

    fun onPermissionDenied() {
        onLocationDenied()
    }

    fun onLocationDenied() {
        AppPreferences.getInstance().setLocationDenied(true)
    }

    /** The customer picks the delivery place on the map instead (after location was denied). */
    fun openAddressPicker() {
        startActivity(Intent(requireContext(), PlacesActivity::class.java))
    }

    override fun logEvent(event: String?, params: HashMap<*, *>?, callingClass: String?, timeTaken: Double) {
        (activity as? BaseActivity)?.logEventAttributesMetric(event, @Suppress("UNCHECKED_CAST") (params as HashMap<String, String>?), callingClass, timeTaken)
    }
}
