/*
 * A single Function1 that dispatches on a type fixed at construction. Types 0 and 1 take realtime
 * Ably messages carrying an order JSON, and any other type takes a cart item list. Type 0 asks for
 * feedback topics on an OrderHistoryPresenter's order once the status is in the
 * arrived-to-finished range. Type 1 refreshes an OrderLocationPresenter's status and view and may
 * fetch the driver. The default case fills a CheckoutPresenter's cart and adds stored promotion
 * items. The target's class must match the type or the casts throw.
 */
package app.ui.callbacks;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;

import io.ably.lib.types.Message;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.api.ApiClient;
import app.api2.OrderApi;
import app.core.AppPreferences;
import app.menuitem.load.OrderDetailsCallback;
import app.menuitem.load.OrderFlowView;
import app.menuitem.load.OrderLocationPresenter;
import app.bridge.CheckoutPresenter;
import app.session.ApiConfig;

public final class OrderMessageHandler implements Function1<Object, Unit> {

    /**
     * The presenter the message updates; its class depends on messageType.
     */
    private final Object target;
    private final int messageType;

    public OrderMessageHandler(Object target, int messageType) {
        this.messageType = messageType;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object message) {
        switch (this.messageType) {
            case 0: {
                Message message2 = (Message) message;
                OrderHistoryPresenter orderHistoryPresenter = (OrderHistoryPresenter) this.target;
                try {
                    JSONObject data = new JSONObject(message2.data.toString());
                    OrderData order = OrderData.parse(data.getJSONObject("order"));
                    // Both bounds are inclusive, so a sequence equal to the value of
                    // ARRIVED_AT_CUSTOMER or of FINISHED passes.
                    if (order.getOrderStatus().getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                        if (order.getOrderStatus().getSequence() <= OrderStatusType.FINISHED.getValue()) {
                            // The OrderRatings preference defaults to true when unset, and no
                            // request is sent before an order history is loaded.
                            if (AppPreferences.getInstance().prefs.getBoolean("OrderRatings", true) && orderHistoryPresenter.orderHistory != null) {
                                ApiClient apiClient = ApiClient.createProfileApi();
                                String orderId = orderHistoryPresenter.orderHistory.getId();
                                ResponseCallback callback = new ResponseCallback(orderHistoryPresenter, 0);
                                HashMap headers = ApiConfig.instance.getHeaders();
                                apiClient.enqueue(((OrderApi) apiClient.service).fetchFeedbackTopics(headers, orderId), callback);
                            }
                        }
                        // (The realtime orders cache this refreshed is not in the program.)
                    }
                } catch (JSONException jSONException) {
                    // A malformed payload, or one without an "order" object, is logged and
                    // dropped; Unit is still returned.
                    jSONException.printStackTrace();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Message message3 = (Message) message;
                OrderLocationPresenter orderLocationPresenter = (OrderLocationPresenter) this.target;
                Object orderFlowView = orderLocationPresenter.view;
                // Order details are refetched on every message, before the payload is parsed and
                // whether or not parsing succeeds.
                orderLocationPresenter.fetchOrderDetails();
                try {
                    JSONObject data = new JSONObject(message3.data.toString());
                    OrderData order = OrderData.parse(data.getJSONObject("order"));
                    orderLocationPresenter.orderStatus = order.getOrderStatus();
                    ((OrderFlowView) orderFlowView).showOrderStatus(order.getOrderStatus());
                    ((OrderFlowView) orderFlowView).showStatusDetails(order.getOrderStatus(), orderLocationPresenter.listeners);
                    // The driver is fetched only while none is known and the status lies between
                    // DELIVERY_IN_PROGRESS and ARRIVED_AT_CUSTOMER inclusive; the response goes to
                    // an OrderDetailsCallback of type 4.
                    if (orderLocationPresenter.employee == null) {
                        OrderStatus orderStatus = orderLocationPresenter.orderStatus;
                        if (orderStatus != null && orderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && orderLocationPresenter.orderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                            ApiClient apiClient2 = ApiClient.createProfileApi();
                            String orderId2 = orderLocationPresenter.orderDetails.getId();
                            OrderDetailsCallback detailsCallback = new OrderDetailsCallback(orderLocationPresenter, 4);
                            HashMap headers2 = ApiConfig.instance.getHeaders();
                            apiClient2.enqueue(((OrderApi) apiClient2.service).fetchOrderEmployees(headers2, orderId2, "driver"), detailsCallback);
                        }
                    }
                } catch (JSONException jSONException2) {
                    jSONException2.printStackTrace();
                }
                return Unit.INSTANCE;
            }
            default: {
                ArrayList cartItems = (ArrayList) message;
                CheckoutPresenter checkoutPresenter = (CheckoutPresenter) this.target;
                // The presenter keeps the caller's list itself, so the promotion items added below
                // also appear in that list.
                checkoutPresenter.cartItems = cartItems;
                try {
                    // With both a coupon item and a campaign promotion item stored, a cart of n
                    // items grows to n + 2, coupon first, each flagged as a promo.
                    if (AppPreferences.getInstance().getCouponMenuItem() != null) {
                        MenuItem menuItem = AppPreferences.getInstance().getCouponMenuItem();
                        menuItem.setPromo(true);
                        checkoutPresenter.cartItems.add(menuItem);
                    }
                    if (AppPreferences.getInstance().getCampaignPromotionMenuItem() != null) {
                        MenuItem menuItem2 = AppPreferences.getInstance().getCampaignPromotionMenuItem();
                        menuItem2.setPromo(true);
                        checkoutPresenter.cartItems.add(menuItem2);
                    }
                } catch (Exception exception) {
                    // An exception from the preferences stops further additions but keeps any item
                    // already added.
                    exception.printStackTrace();
                }
                return null;
            }
        }
    }
}
