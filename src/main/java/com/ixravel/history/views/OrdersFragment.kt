/*
 * Shows the customer's order history, acting as the view for a CartPresenter. onCreate builds the
 * presenter and onCreateView inflates the binding. onViewCreated then shows a loading dialog, runs
 * translations, view setup and fonts, and asks the presenter for the order history. setupViews
 * must come before that request because it creates the adapter that showOrders later refreshes.
 * showOrders switches between the list and the empty layout and closes dialogs, and
 * showOrderHistory navigates to one order's screen. Many of the other view callbacks have empty
 * bodies.
 */
package com.ixravel.history.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavGraph
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.Store
import app.adapters.OrderMenuAdapter
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.ui.callbacks.UiUpdateRunnable
import app.cart.CartPresenter
import app.cart.OrderDetailsView
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import app.binding.OrdersFragmentBinding
import app.tracking.TrackingState
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.history.ui.NavigationSetupAction
import app.history.ui.OrdersClickListener
import app.realtime.RealtimeManager
import app.sensor.AnalyticsHolder
import app.ui.BaseFragment
import app.ui.ScreenView
import java.util.Collections

class OrdersFragment : BaseFragment(), OrderDetailsView {

    /**
     * Set in onCreateView; as a lateinit it throws if read before that.
     */
    lateinit var binding: OrdersFragmentBinding

    /**
     * Built in onCreate and replaceable through setPresenter; setupViews and the refresh listener
     * both read it, so it must exist before onViewCreated.
     */
    lateinit var ordersPresenter: CartPresenter
    /**
     * Null until setupViews runs; showOrders dereferences it with !!, so an earlier presenter
     * callback would throw.
     */
    var adapter: OrderMenuAdapter? = null


    override fun cancel() {
    }

    override fun setCartExpiry() {

    }

    override fun logEvent(event: String, params: HashMap<*, *>?, callingClass: String, timeTaken: Double) {
    }

    /**
     * The cast throws ClassCastException for anything other than a CartPresenter.
     */
    override fun setPresenter(principalContract: Any) {
        ordersPresenter = principalContract as CartPresenter
    }

    override fun setupTranslations() {
        // Each label takes the text for its key from AppPreferences, with the second argument as
        // the fallback.
        binding.sortText.text =  AppPreferences.getInstance().translateOrDefault("newest_to_oldest", "Newest to oldest")
        binding.noOrdersText.text =  AppPreferences.getInstance().translateOrDefault("no_order_found","No order found")
        binding.historyHintText.text =  AppPreferences.getInstance().translateOrDefault("you_will_see_your_order_history_here_if","You will see your order history here if")
        binding.buyHintText.text =  AppPreferences.getInstance().translateOrDefault("you_buy_something_from_our_menu","you buy something from our menu")
        binding.menuButton.text =  AppPreferences.getInstance().translateOrDefault("go_to_menu","GO TO MENU")

    }

    /**
     * Hosts that are neither MainActivity nor NavigationActivity get no navigation setup, since
     * both safe casts yield null.
     */
    override fun setupViews() {
        (activity as? MainActivity)?.let(
                NavigationSetupAction(this, 0)
        )
        (activity as? NavigationActivity)?.let(
                NavigationSetupAction(this, 1)
        )
        binding.menuButton.setOnClickListener(OrdersClickListener(this, 0))
        binding.sortLayout.setOnClickListener(OrdersClickListener(this, 1))
        // Pull-to-refresh repeats the request from onViewCreated with the same "1" and "10"
        // arguments, and showOrders stops the spinner.
        binding.refreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { ordersPresenter.loadOrderHistory(CustomerSession.getInstance().getCustomer().id, "1", "10") })
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = OrderMenuAdapter(context, ordersPresenter)
        binding.recyclerView.adapter = adapter
    }

    override fun setupFonts() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any view exists, so setupViews and the refresh listener find it ready.
        ordersPresenter = CartPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OrdersFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on fragment destruction, not when only the view is destroyed.
        RealtimeManager.instance.unsubscribeAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog stays up until showOrders dismisses it; the cast throws if the host is not a
        // BaseActivity.
        activity?.let {
                (it as BaseActivity).showLoadingDialog()
            }

        // Setup runs through the presenter's view, and the casts throw if that view is not a
        // ScreenView.
        val presenterView = ordersPresenter.view
        (presenterView as ScreenView).setupTranslations()
        (presenterView as ScreenView).setupViews()
        (presenterView as ScreenView).setupFonts()
        // Both list views stay hidden until showOrders chooses between the list and the empty
        // layout.
        binding.ordersCard.visibility = View.GONE

        binding.recyclerView.visibility = View.GONE
        ordersPresenter.loadOrderHistory(CustomerSession.getInstance().getCustomer().id,"1","10")
    }


    override fun showOrderHistory(order: OrderHistory) {

        val applicationKey: String? = AppUtils.getApplicationKey()

        // Analytics tracking runs only when this set check passes and Mixpanel is present and not
        // opted out.
        if(HashSet(
                    Collections.emptyList<Any?>()
                ).contains(applicationKey)){

            val analytics: MixpanelAPI? = AnalyticsHolder.tracker

            if (analytics != null && !analytics.hasOptedOutTracking()) {
                analytics.track("view_order_details")
            }
        }


        val navController = NavHostFragment.findNavController(this)
        val orderId: String = order.id
        if (navController != null) {
            val destination = navController.currentDestination
            if (destination != null) {
                val action = destination.getAction(R.id.action_orders_to_order)
                if (action != null) {
                    // Navigate only when the action's target exists in the current graph
                    val graph = if (destination is NavGraph) destination else destination.parent
                    val destinationId = action.destinationId
                    // A destinationId of 0 means the action has no target, and checking findNode
                    // keeps navigate from throwing when the target is not in this graph.
                    if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                        val extras = Bundle()
                        extras.putString("order_id", orderId)
                        // The order screen receives the id under the "order_id" argument.
                        navController.navigate(R.id.action_orders_to_order, extras)
                    }
                }
            }
        }
    }

    /**
     * The list is read only for its size here, while the adapter redraws from its own data. For
     * example, an empty list shows emptyLayout and hides the card and RecyclerView, and three
     * orders do the opposite.
     */
    override fun showOrders(orders: ArrayList<*>, neweset_first: Boolean) {
        if (neweset_first) {
            binding.sortText.text  = AppPreferences.getInstance().translateOrDefault("newest_to_oldest", "Newest to oldest")
        } else {
            binding.sortText.text  = AppPreferences.getInstance().translateOrDefault("oldest_to_newest", "Oldest to newest")
        }

        // Stops the spinner after both a swipe refresh and the first load.
        binding.refreshLayout.isRefreshing = false
        adapter!!.notifyDataSetChanged()

        if (orders.size > 0) {
            binding.emptyLayout.visibility = View.GONE
            binding.ordersCard.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.ordersCard.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        }
        // Closes the dialog opened in onViewCreated or showLoading.
        activity?.let { (it as BaseActivity).dismissDialogs() }

    }
    override fun setItemCount(cartItems: Int) {
        // runOnUiThread makes the runnable touch views on the main thread, and nothing runs when
        // the fragment is detached.
        activity?.runOnUiThread (UiUpdateRunnable(this, cartItems, 5) ) }
    override fun showMessage(message: String) {

    }

    override fun showOrderAndStatus(orderDetails: OrderDetails, orderStatus: OrderStatus) {

    }

    override fun showDriverPhone(mobileNumber: String) {
    }

    override fun showOrderStatus(orderStatus: OrderStatus, ratings: ArrayList<*>) {
    }

    override fun showStatusHistory(orderStatuses: ArrayList<*>, is_livestock: Boolean) {

    }

    override fun showRoute(origin: LatLng?, destination: LatLng?) {

    }

    override fun showDriverLocation(driverLocation: LatLng?, mobileNumber: String) {

    }

    override fun showOrderItems(order: OrderDetails, menuItems: ArrayList<*>) {

    }

    override fun showOrderInfo(orderDetails: OrderDetails?, store: Store?) {
        // Receiving order info starts a details load on the presenter.
        ordersPresenter.loadOrderDetails()
    }

    override fun finishLoading() {
    }

    override fun hideProgress() {
        activity?.let {
            // The Firebase event is logged only while TrackingState holds an item; nothing here
            // clears it, so each hideProgress call logs it again.
            if (TrackingState.addToCartItem != null) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                firebaseAnalytics.logEvent( "add_to_cart_event", TrackingState.addToCartItem)
            }
        }

    }

    override fun showError(error: String) {
        // The alert has an empty title and is shown on the UI thread; it is skipped when detached,
        // and the cast throws for a non-BaseActivity host.
        activity?.let { it.runOnUiThread { (it as BaseActivity).showAlertDialog("", error) } }
    }

    override fun showLoading() {
        // Existing dialogs are dismissed on the calling thread first, then the loading dialog is
        // shown on the UI thread.
        activity?.let {
            (it as BaseActivity).dismissDialogs()
            it.runOnUiThread { it.showLoadingDialog() }
        }
    }

    override fun translate(key: String): String? {
        // Returns null when the fragment has no activity; otherwise the value comes from AppUtils'
        // cached JSON for the key.
        return activity?.let { AppUtils.readCachedJson(it, key) }
    }
}
