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

/**
 * The order type screen of the main navigation (nav_order_type): delivery to an address, pickup at
 * a branch (or curbside with a car, or dine-in). The choice is stored in AppPreferences and the
 * screen goes back once it is applied.
 */
class OrderTypeFragment : BaseFragment() {
    /** The views the order type callbacks reach. */
    class Binding(val root: View) {
        val scrimView: MaterialCardView = root.findViewById<MaterialCardView>(R.id.scrim_view)!!
        val elvetroCard: MaterialCardView get() = scrimView
        val storeList: RecyclerView = root.findViewById<RecyclerView>(R.id.store_list)!!
        val addressText: TextView = root.findViewById<TextView>(R.id.address_text)!!
    }

    lateinit var binding: Binding
    var orderPresenter: Any? = null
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

    fun setPresenter(presenter: Any?) {
        orderPresenter = presenter
    }

    /** The tab of a type was chosen: pickup-like types show the branches, delivery the address. */
    fun selectOrderType(type: OrderType) {
        selectedOrderType = type
        isPickupMode = type == OrderType.PICKUP || type == OrderType.DINE_IN
        isElvetroMode = type == OrderType.ELVETRO
        isDineInSelected = type == OrderType.DINE_IN
        binding.storeList.visibility = if (type == OrderType.DELIVERY) View.GONE else View.VISIBLE
    }

    fun showAddressSelection(address: Address, canDeliver: Boolean) {
        AppPreferences.getInstance().setDeliveryAddress(address)
        binding.addressText.text = address.attributes.label ?: address.attributes.line1
        selectedOrderType = OrderType.DELIVERY
    }

    fun showAddressWithFlag(address: Address, canDeliver: Boolean) {
        AppPreferences.getInstance().setDeliveryAddress(address)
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
        NavHostFragment.findNavController(this).popBackStack()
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

    fun logEvent(event: String, params: HashMap<String, String>, callingClass: String, timeTaken: Double) {
        (activity as? BaseActivity)?.logEventAttributesMetric(event, params, callingClass, timeTaken)
    }
}
