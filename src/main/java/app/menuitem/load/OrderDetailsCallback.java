/*
 * Handles the responses of a chain of order-screen requests, all reporting to the
 * OrderLocationPresenter held in target. The default branch parses the order details, subscribes
 * to realtime messages for the order and enqueues follow-up requests. Type 0 loads feedback topics
 * and then enqueues type 1 for the order's feedbacks, while type 4 finds the driver and enqueues
 * type 5 for the driver's bearings. The other types handle customer cars, store lookup, statuses,
 * cancellation, address reloads and delivery-area checks, each writing presenter fields and then
 * calling an OrderFlowView method on presenter.view. onError uses the same type numbers to pick a
 * fallback message.
 */
package app.menuitem.load;

import app.api.ApiClient;
import app.api2.OrderApi;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.loyalty.CategoryComparator;
import app.menu.SortKeyExtractor;
import app.realtime.RealtimeManager;
import app.session.ApiConfig;
import app.session.ResponseCallback;
import app.sensor.AnalyticsHolder;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import app.ui.callbacks.OrderMessageHandler;
import app.util.GsonProvider;

import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Employee;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.ixravel.util.handler.ErrorHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One callback class for several chained order requests; type picks the handler in both onSuccess
 * and onError.
 */
public final class OrderDetailsCallback implements ResponseCallback {
    /**
     * Every branch casts this to OrderLocationPresenter, so passing any other object fails with
     * ClassCastException when a response arrives.
     */
    public final Object target;
    // selects which request this callback handles
    public final int type;

    /**
     * Numbers not matched by a case in onSuccess fall into default, so type 11 parses order
     * details on success and, on failure, shows the order-details error from onError case 11.
     */
    public OrderDetailsCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onSuccess(Object obj) {
        ApiClient apiClient;
        HashMap headers;
        // No case falls through to the next, since each ends in return, except 8 and 10, which
        // share one body.
        switch (this.type) {
            case 0:
                OrderLocationPresenter presenter = (OrderLocationPresenter) this.target;
                // Topics are cleared before parsing, so a response without a data array leaves an
                // empty list rather than stale topics.
                presenter.listeners.clear();
                try {
                    JSONArray dataArray = new JSONObject(obj.toString()).optJSONArray("data");
                    if (dataArray != null) {
                        // These Rating topics are the entries that case 1 later fills with scores.
                        presenter.listeners.addAll((Collection) GsonProvider.getGson().fromJson(dataArray.toString(), new RatingListType().getType()));
                    }
                    apiClient = ApiClient.getInstance();
                    // orderDetails is set by the default branch before it enqueues this request; a
                    // null here would throw before the feedback request is sent.
                    String id = presenter.orderDetails.getId();
                    OrderDetailsCallback feedbackCallback = new OrderDetailsCallback(presenter, 1);
                    headers = ApiConfig.instance.getHeaders();
                    // Feedbacks are requested only after the topics are in place, so case 1 has
                    // the topic list to update.
                    apiClient.enqueue(((OrderApi) apiClient.service).fetchOrderFeedbacks(headers, id, "ratings"), (ResponseCallback) feedbackCallback);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure goes to onError case 0, which clears the topics and still
                    // shows the status details.
                    onError(e.getMessage());
                    return;
                }
            case 1:
                try {
                    JSONObject response = new JSONObject(obj.toString());
                    JSONArray feedbackArray = response.optJSONArray("data");
                    // The included array holds the Rating objects that the feedbacks reference by
                    // id.
                    JSONArray includedArray = response.optJSONArray("included");
                    ArrayList feedbackList = new ArrayList();
                    if (feedbackArray != null) {
                        feedbackList.addAll((Collection) GsonProvider.getGson().fromJson(feedbackArray.toString(), new OrderFeedbackListType().getType()));
                    }
                    int size = feedbackList.size();
                    OrderLocationPresenter feedbackPresenter = (OrderLocationPresenter) this.target;
                    // With no feedbacks the topics reach the view without scores copied in.
                    if (size > 0) {
                        // Only the last feedback is used; with three feedbacks, for example, index
                        // 2 is used.
                        OrderFeedback orderFeedback = (OrderFeedback) feedbackList.get(feedbackList.size() - 1);
                        if (includedArray != null) {
                            for (int i = 0; i < includedArray.length(); i++) {
                                Rating rating = (Rating) GsonProvider.getGson().fromJson(includedArray.getJSONObject(i).toString(), new RatingType().getType());
                                // Ratings not referenced by that feedback are skipped.
                                if (orderFeedback.getRatingIds().contains(rating.getId())) {
                                    // copy the given rating onto the first topic with the same name
                                    Iterator it = feedbackPresenter.listeners.iterator();
                                    while (it.hasNext()) {
                                        Rating listedRating = (Rating) it.next();
                                        // Matching compares the rating's topic with a listed
                                        // topic's name, ignoring case, so "Speed" matches "speed".
                                        if (rating.getAttributes().getTopic().equalsIgnoreCase(listedRating.getAttributes().getName())) {
                                            listedRating.getAttributes().setRating(rating.getAttributes().getRating());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ((OrderFlowView) feedbackPresenter.view).showStatusDetails(feedbackPresenter.orderDetails.getOrderStatus(), feedbackPresenter.listeners);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors go to onError case 1, which shows the topics as they stand.
                    onError(e.getMessage());
                    return;
                }
            case 2:
                OrderLocationPresenter carPresenter = (OrderLocationPresenter) this.target;
                try {
                    JSONObject response = new JSONObject(obj.toString());
                    // In this branch pendingItems holds customer cars; the old list is cleared and
                    // then replaced below.
                    carPresenter.pendingItems.clear();
                    // A null "data" becomes an empty string; Gson then returns null for it, which
                    // leaves an empty car list.
                    String data = response.isNull("data") ? "" : response.optString("data");
                    Collection cars = (Collection) GsonProvider.getGson().fromJson(data, new CustomerCarListType().getType());
                    // A new ArrayList is built from the result, so pendingItems stays mutable even
                    // when Gson gave null and EMPTY_LIST was used.
                    carPresenter.pendingItems = new ArrayList<>(cars != null ? cars : Collections.EMPTY_LIST);
                    CustomerCar elvetroCar = AppPreferences.getInstance().getElvetroCar();
                    // A car is auto-selected only when elvetro is enabled, none is saved yet and
                    // the response holds exactly one car.
                    if (carPresenter.enabled && !carPresenter.pendingItems.isEmpty() && elvetroCar == null && carPresenter.pendingItems.size() == 1) {
                        // Saving the car means a later response finds a stored car and skips
                        // auto-selection.
                        AppPreferences.getInstance().setElvetroCar((CustomerCar) carPresenter.pendingItems.get(0));
                        ((OrderFlowView) carPresenter.view).showCustomerCar((CustomerCar) carPresenter.pendingItems.get(0));
                        return;
                    }
                    // In every other case the cars are only stored and nothing is shown.
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((OrderFlowView) carPresenter.view).showError(AppPreferences.getInstance().translate("an_error_occurred"));
                    return;
                }
            case 3:
                // Only a JSONObject response is parsed; any other type shows the same
                // order-details error as a parse failure.
                if (obj instanceof JSONObject) {
                    try {
                        ((OrderLocationPresenter) this.target).resolveOrderType(Store.parseStore(((JSONObject) obj).getJSONObject("data")));
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showError(AppPreferences.getInstance().translate("retrieving_order_details_error"));
                        return;
                    }
                } else {
                    ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showError(AppPreferences.getInstance().translate("retrieving_order_details_error"));
                    return;
                }
            case 4:
                if (obj instanceof JSONObject) {
                    try {
                        // Every employee whose roles include "driver" is stored and triggers a
                        // bearings request; if several match, presenter.employee ends as the last
                        // one, while one type 5 request is sent for each.
                        JSONArray employees = ((JSONObject) obj).getJSONArray("data");
                        for (int i = 0; i < employees.length(); i++) {
                            Employee employee = Employee.parse(employees.getJSONObject(i));
                            if (employee.getRoles().contains("driver")) {
                                OrderLocationPresenter driverPresenter = (OrderLocationPresenter) this.target;
                                driverPresenter.employee = employee;
                                apiClient = ApiClient.getInstance();
                                String id = driverPresenter.employee.getId();
                                OrderDetailsCallback locationCallback = new OrderDetailsCallback(driverPresenter, 5);
                                headers = ApiConfig.instance.getHeaders();
                                apiClient.enqueue(((OrderApi) apiClient.service).fetchEmployeeBearings(headers, id), (ResponseCallback) locationCallback);
                            }
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse errors are only printed and no message reaches the view; a
                        // non-JSONObject response is ignored.
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                try {
                    // Reads data.attributes.lat and data.attributes.long; catching Exception means
                    // a missing key or wrong shape only prints the trace and showLocation is not
                    // called.
                    JSONObject attributes = new JSONObject(obj.toString()).getJSONObject("data").getJSONObject("attributes");
                    ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showLocation(new LatLng(attributes.getDouble("lat"), attributes.getDouble("long")));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                OrderLocationPresenter statusPresenter = (OrderLocationPresenter) this.target;
                if (obj instanceof JSONObject) {
                    try {
                        JSONArray statuses = ((JSONObject) obj).getJSONArray("data");
                        // Clearing happens after getJSONArray succeeds, so a response without a
                        // data array keeps the previous statuses.
                        statusPresenter.pendingOrders.clear();
                        for (int i = 0; i < statuses.length(); i++) {
                            statusPresenter.pendingOrders.add(OrderStatus.parse(statuses.getJSONObject(i)));
                        }
                        statusPresenter.deliveryStores.sort(new CategoryComparator(6));
                        // Statuses are ordered ascending by the int key that SortKeyExtractor(1)
                        // extracts before they are passed to showStores.
                        statusPresenter.pendingOrders.sort(Comparator.comparingInt(new SortKeyExtractor(1)));
                        ((OrderFlowView) statusPresenter.view).showStores(statusPresenter.pendingOrders);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // A successful cancel only shows a toast; no order data is reloaded here.
            case 7:
                ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showToast(AppPreferences.getInstance().translate("order_cancelled"));
                return;
            case 8:
            // Both types end by having the presenter reload its addresses with true, whether or
            // not the analytics event is sent.
            case 10:
                if (new HashSet(Collections.EMPTY_LIST).contains(AppUtils.getApplicationKey())) {
                    MixpanelAPI analyticsTracker = AnalyticsHolder.tracker;
                    if (analyticsTracker != null && !analyticsTracker.hasOptedOutTracking()) {
                        analyticsTracker.track("add_address");
                    }
                }
                ((OrderLocationPresenter) this.target).loadAddresses(true);
                return;
            case 9:
                OrderLocationPresenter deliveryPresenter = (OrderLocationPresenter) this.target;
                try {
                    // data may be a single store object or an array of stores; both paths set
                    // order type DELIVERY, save the store in preferences, clear savedAddress and
                    // load the order for that store.
                    Object data = new JSONObject(obj.toString()).get("data");
                    if (data instanceof JSONObject) {
                        AppPreferences.getInstance().setOrderType(OrderType.DELIVERY);
                        deliveryPresenter.selectedStore = Store.parseStore((JSONObject) data);
                        AppPreferences.getInstance().setOrderStore(deliveryPresenter.selectedStore);
                        deliveryPresenter.savedAddress = null;
                        deliveryPresenter.loadOrderForStore();
                        return;
                    } else if (data instanceof JSONArray) {
                        JSONArray storeArray = (JSONArray) data;
                        // An empty array means no store was returned for the address, so the
                        // out-of-area message is shown.
                        if (storeArray.length() > 0) {
                            AppPreferences.getInstance().setOrderType(OrderType.DELIVERY);
                            // Only the first store of the array is used.
                            deliveryPresenter.selectedStore = Store.parseStore(storeArray.getJSONObject(0));
                            AppPreferences.getInstance().setOrderStore(deliveryPresenter.selectedStore);
                            deliveryPresenter.savedAddress = null;
                            deliveryPresenter.loadOrderForStore();
                            return;
                        }
                        ((OrderFlowView) deliveryPresenter.view).showError(AppPreferences.getInstance().translate("we_do_not_deliver_to_your_area"));
                        return;
                    } else {
                        // Any other data value, such as JSON null, ends without a message.
                        return;
                    }
                } catch (JSONException e) {
                    // A missing data key throws from get and lands here, showing the same
                    // out-of-area message.
                    e.printStackTrace();
                    ((OrderFlowView) deliveryPresenter.view).showError(AppPreferences.getInstance().translate("we_do_not_deliver_to_your_area"));
                    return;
                }
            default:
                // Reached for type 11 and for any other number outside 0 to 10.
                if (obj instanceof JSONObject) {
                    try {
                        OrderLocationPresenter detailsPresenter = (OrderLocationPresenter) this.target;
                        // orderDetails and orderStatus are set first because the subscription and
                        // the follow-up requests below read them.
                        detailsPresenter.orderDetails = OrderDetails.parse(((JSONObject) obj).getJSONObject("data"));
                        detailsPresenter.orderStatus = detailsPresenter.orderDetails.getOrderStatus();
                        OrderMessageHandler statusHandler = new OrderMessageHandler(this.target, 1);
                        // Each realtime message for this order id goes to an OrderMessageHandler
                        // of type 1 on the same presenter; the lambda returns Unit to fit the
                        // Kotlin function type it is passed as.
                        RealtimeManager.instance.subscribeToOrder(((OrderLocationPresenter) this.target).orderDetails.getId(), message -> {
                            statusHandler.invoke(message);
                            return kotlin.Unit.INSTANCE;
                        });
                        ((OrderLocationPresenter) this.target).fetchOrderDetails();
                        // Starts the ratings chain with feedback topics (type 0), which needs the
                        // order id.
                        if (((OrderLocationPresenter) this.target).orderDetails != null) {
                            ApiClient ratingsClient = ApiClient.getInstance();
                            String ratingsOrderId = ((OrderLocationPresenter) this.target).orderDetails.getId();
                            OrderDetailsCallback ratingsCallback = new OrderDetailsCallback((OrderLocationPresenter) this.target, 0);
                            HashMap ratingsHeaders = ApiConfig.instance.getHeaders();
                            ratingsClient.enqueue(((OrderApi) ratingsClient.service).fetchFeedbackTopics(ratingsHeaders, ratingsOrderId), (ResponseCallback) ratingsCallback);
                        }
                        // look up the driver only while the order is on its way
                        if (((OrderLocationPresenter) this.target).employee == null && ((OrderLocationPresenter) this.target).orderStatus != null && ((OrderLocationPresenter) this.target).orderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && ((OrderLocationPresenter) this.target).orderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                            // Runs only when no driver is stored yet and the status sequence lies
                            // between DELIVERY_IN_PROGRESS and ARRIVED_AT_CUSTOMER inclusive; once
                            // case 4 stores a driver, later detail responses skip this request.
                            ApiClient driverClient = ApiClient.getInstance();
                            String driverOrderId = ((OrderLocationPresenter) this.target).orderDetails.getId();
                            OrderDetailsCallback driverCallback = new OrderDetailsCallback((OrderLocationPresenter) this.target, 4);
                            HashMap driverHeaders = ApiConfig.instance.getHeaders();
                            driverClient.enqueue(((OrderApi) driverClient.service).fetchOrderEmployees(driverHeaders, driverOrderId, "driver"), (ResponseCallback) driverCallback);
                        }
                        ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showOrderDetails(((OrderLocationPresenter) this.target).orderDetails);
                        return;
                    } catch (JSONException e) {
                        // A malformed body and a non-JSONObject response both end in the same
                        // order-details error.
                        e.printStackTrace();
                        ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showError(AppPreferences.getInstance().translate("retrieving_order_details_error"));
                        return;
                    }
                } else {
                    ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showError(AppPreferences.getInstance().translate("retrieving_order_details_error"));
                    return;
                }
        }
    }

    /**
     * Every error is logged; cases 2, 4 and 5 stop there, 0 and 1 redisplay the status details,
     * and the rest show a translated fallback through ErrorHandler.
     */
    @Override
    public final void onError(Object obj) {
        switch (this.type) {
            case 0:
                // Clearing makes the status view show no topics instead of stale ones;
                // orderDetails must be non-null here for getOrderStatus.
                AppUtils.logObject(obj);
                ((OrderLocationPresenter) this.target).listeners.clear();
                ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showStatusDetails(((OrderLocationPresenter) this.target).orderDetails.getOrderStatus(), ((OrderLocationPresenter) this.target).listeners);
                return;
            case 1:
                // Topics loaded by case 0 are shown as they stand.
                AppUtils.logObject(obj);
                ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showStatusDetails(((OrderLocationPresenter) this.target).orderDetails.getOrderStatus(), ((OrderLocationPresenter) this.target).listeners);
                return;
            case 2:
                AppUtils.logObject(obj);
                return;
            // Here the first fallback passed to ErrorHandler.getErrorMessage is empty and the
            // translated text goes second, while cases 6, 7, 8, 10 and 11 pass the translation
            // first and null second.
            case 3:
                AppUtils.logObject(obj);
                ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showError(ErrorHandler.getErrorMessage(obj, "", AppPreferences.getInstance().translate("retrieving_order_details_error")));
                return;
            case 4:
                AppUtils.logObject(obj);
                return;
            case 5:
                AppUtils.logObject(obj);
                return;
            case 6:
                AppUtils.logObject(obj);
                ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showError(ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("an_error_occurred"), (String) null));
                return;
            // A failed cancel is reported as a toast, like a successful one, rather than through
            // showError.
            case 7:
                AppUtils.logObject(obj);
                ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showToast(ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("cancel_order_not_allowed"), (String) null));
                return;
            case 8:
            case 10:
                AppUtils.logObject(obj);
                ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showError(ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("an_error_occurred"), (String) null));
                return;
            case 9:
                AppUtils.logObject(obj);
                ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showError(ErrorHandler.getErrorMessage(obj, "", AppPreferences.getInstance().translate("we_do_not_deliver_to_your_area")));
                return;
            case 11:
                AppUtils.logObject(obj);
                ((OrderFlowView) ((OrderLocationPresenter) this.target).view).showError(ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("retrieving_order_details_error"), (String) null));
                return;
            default:
                // Unknown types only log, using the string form of obj.
                AppUtils.logObject(obj.toString());
                return;
        }
    }
}
