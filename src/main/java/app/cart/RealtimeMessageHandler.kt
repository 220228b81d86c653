/*
 * Reacts to Ably realtime messages about the order held by a CartPresenter, with the index fixed
 * at construction choosing one of four actions. Index 0 detaches the order's driver-assign channel
 * and then refetches the order. Index 1 queues an order-status request and refetches the order.
 * Index 2 moves the driver marker while the order is in delivery. Any other index reads an order
 * id from the message and refetches that order only if the presenter's cache holds a value for it.
 * Every path reads presenter state, so the presenter must be set up before messages arrive.
 */
package app.cart

import com.google.android.gms.maps.model.LatLng
import com.ixravel.solosdk.api.models.objects.DriverData
import com.ixravel.solosdk.api.models.objects.OrderData
import com.ixravel.solosdk.api.models.objects.OrderStatusType

import io.ably.lib.types.AblyException
import io.ably.lib.types.Message

import org.json.JSONException
import org.json.JSONObject

import app.api.ApiClient
import app.session.ApiConfig
import app.api2.OrderApi
import io.ably.lib.realtime.Channel
import app.realtime.RealtimeManager
import app.core.AppPreferences

// Handles a realtime message for the presenter's order; the index selects the action.
class RealtimeMessageHandler (val presenter: CartPresenter, val index: Int) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        // The cast is unchecked, so a payload that is not an Ably Message throws
        // ClassCastException before any branch runs.
        message as Message

        when (index) {
            0 -> {
                val cartPresenter = presenter
                val realtimeManager = RealtimeManager.instance
                val orderId = cartPresenter.order.id
                // The name joins the concept id and the order id, so concept 7 and order 42 give
                // solo:merchant-7:order-42:driver:assign; the concept must be set, or the !!
                // throws.
                val channelName = String.format(
                    "solo:merchant-%s:order-%s:driver:assign",
                    AppPreferences.getInstance().concept!!.id,
                    orderId
                )
                val ably = realtimeManager.client
                // A null client or a null channel collection skips the detach but still reaches
                // the refetch below.
                if (ably != null) {
                    val channels = ably.channels
                    if (channels != null) {
                        var channel: Channel? = null
                        try {
                            // Failing to get the channel leaves channel null, and the order fetch
                            // still runs afterwards.
                            channel = channels.get(channelName)
                        } catch (e: AblyException) {
                            // channel unavailable, nothing to detach
                        }
                        // The detach passes no completion listener, so the refetch starts without
                        // waiting for it to finish.
                        channel?.detach(null)
                    }
                }
                // The order is refetched whether or not a channel was found and detached.
                cartPresenter.fetchOrder(cartPresenter.order.id, -1, true, false)
                return
            }
            1 -> {
                val cartPresenter = presenter
                val apiClient = ApiClient.getInstance()
                val id = cartPresenter.order.id
                // OrderCallback with index 4 receives the status response for this order.
                val callback = OrderCallback(cartPresenter, 4)
                val headers = ApiConfig.instance.getHeaders()
                // The order-statuses request is queued without waiting, so fetchOrder below runs
                // before its callback.
                apiClient.enqueue((apiClient.service as OrderApi).fetchOrderStatuses(headers, id, "1"), callback)
                cartPresenter.fetchOrder(cartPresenter.order.id, -1, true, false)
                return
            }
            2 -> {
                val cartPresenter = presenter
                val orderStatus = cartPresenter.order.orderStatus
                // The driver position is shown only when an employee is set and the status
                // sequence lies between DELIVERY_IN_PROGRESS and ARRIVED_AT_CUSTOMER, with both
                // ends included.
                if (cartPresenter.employee != null && orderStatus != null && orderStatus.sequence >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && orderStatus.sequence <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                    try {
                        val driverData = DriverData.parse(JSONObject(message.data.toString()))
                        // The driver id is compared as text without regard to case, and a latitude
                        // or longitude of exactly 0.0 is taken as no fix, so that update is
                        // dropped.
                        if (driverData.getId().toString().equals(cartPresenter.order.driverId, ignoreCase = true) && driverData.latitude != 0.0 && driverData.longitude != 0.0) {
                            (cartPresenter.view as OrderDetailsView).showDriverLocation(LatLng(driverData.latitude, driverData.longitude), driverData.mobile)
                        }
                    } catch (e: JSONException) {
                        // A malformed payload is only printed, and the marker keeps its last
                        // position.
                        e.printStackTrace()
                    }
                }
                return
            }
            else -> {
                val cartPresenter = presenter
                val id: String
                try {
                    // The payload must be JSON with an "order" object; if parsing fails, the
                    // handler returns without fetching.
                    id = OrderData.parse(JSONObject(message.data.toString()).getJSONObject("order")).getId()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    return
                }
                val hashMap = cartPresenter.cache
                try {
                    // Only ids with a non-null cache entry are refetched, and that entry is passed
                    // on as the Int second argument, so it must be an Int.
                    if (hashMap.containsKey(id) && hashMap[id] != null) {
                        cartPresenter.fetchOrder(id, hashMap[id] as Int, true, false)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
