/*
 * Handles the responses of order-detail requests for a CartPresenter; the kind field picks which
 * response an instance answers, and both onSuccess and onError switch on it. Each branch parses
 * the JSON body, updates presenter state (statusList ratings, itemIds order history with its
 * id-to-index cache, pendingItems status history, the driver employee), then pushes the result to
 * the presenter's view cast to OrderDetailsView. Some branches chain requests: kind 0 queues a
 * kind 1 feedback fetch once ratings are loaded, and kind 5 queues a kind 7 bearings fetch per
 * driver. Parse failures in kinds 0, 1 and 4 fall back to onError of the same kind.
 */
package app.cart;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.Employee;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.util.handler.ErrorHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.loyalty.CategoryComparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api2.OrderApi;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.realtime.RealtimeManager;
import app.session.ApiConfig;
import app.session.ResponseCallback;
import app.util.GsonProvider;

public final class OrderCallback implements ResponseCallback {
    /**
     * By what each branch parses: 0 a rating list, 1 order feedbacks, 2 a cancellation, 3 the
     * order list, 4 status history, 5 employees, 6 a reply that finishes loading, and any other
     * value driver bearings.
     */
    public final int kind;
    public final CartPresenter presenter;

    public OrderCallback(CartPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onError(Object msg) {
        switch (kind) {
            case 0: {
                AppUtils.logObject(msg);
                // Clearing first means the view shows the order status with no ratings rather than
                // a partly filled list.
                presenter.statusList.clear();
                ((OrderDetailsView) presenter.view).showOrderStatus(presenter.order.getOrderStatus(), presenter.statusList);
                break;
            }
            case 1: {
                AppUtils.logObject(msg);
                ((OrderDetailsView) presenter.view).showOrderStatus(presenter.order.getOrderStatus(), presenter.statusList);
                break;
            }
            case 2: {
                AppUtils.logObject(msg);
                ((OrderDetailsView) presenter.view).showMessage(ErrorHandler.getErrorMessage(msg, "", AppPreferences.getInstance().translate("cancel_order_not_allowed")));
                break;
            }
            case 3: {
                AppUtils.logObject(msg);
                // A new empty list replaces itemIds, so the view shows no orders.
                ArrayList<OrderHistory> ratings = new ArrayList<>();
                presenter.itemIds = ratings;
                ((OrderDetailsView) presenter.view).showOrders(presenter.itemIds, presenter.ready);
                break;
            }
            case 4: {
                // msg may be the JSONException passed from onSuccess kind 4, hence the toString.
                AppUtils.logObject(msg.toString());
                presenter.pendingItems.clear();
                ((OrderDetailsView) presenter.view).showStatusHistory(presenter.pendingItems, presenter.loading);
                break;
            }
            case 5: {
                // A failed employee lookup only logs; the view is left as it is.
                AppUtils.logObject(msg);
                break;
            }
            case 6: {
                ((OrderDetailsView) presenter.view).showError(ErrorHandler.getErrorMessage(msg, AppPreferences.getInstance().translate("an_error_occurred"), null));
                break;
            }
            default: {
                // Errors for bearing requests (kind 7) and any unknown kind are only logged.
                AppUtils.logObject(msg);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object msg) {
        switch (kind) {
            case 0: {
                // Cleared before parsing so a response without a data array leaves no ratings from
                // an earlier load.
                presenter.statusList.clear();
                try {
                    JSONObject response = new JSONObject(msg.toString());
                    // optJSONArray gives null when data is missing or not an array, which skips
                    // the rating parse.
                    JSONArray ratingArray = response.optJSONArray("data");
                    if (ratingArray != null) {
                        Type ratingListType = new RatingListType().getType();
                        List<Rating> ratingList = GsonProvider.getGson().fromJson(ratingArray.toString(), ratingListType);
                        presenter.statusList.addAll(ratingList);
                    }
                    // Queued only after statusList is filled, because kind 1 writes scores into
                    // these same Rating objects; it is queued even when no ratings were found.
                    ApiClient.getInstance().enqueue(((OrderApi) ApiClient.getInstance().service).fetchOrderFeedbacks(ApiConfig.instance.getHeaders(), presenter.order.getId(), "ratings"), new OrderCallback(presenter, 1));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Falls to onError kind 0, which clears statusList and shows the status with
                    // no ratings.
                    onError(e.getMessage());

                }

                break;
            }
            case 1: {
                try {
                    JSONObject response = new JSONObject(msg.toString());
                    JSONArray feedBackArray = response.optJSONArray("data");
                    // included carries the Rating objects that the feedback refers to by id.
                    JSONArray ratingArray = response.optJSONArray("included");
                    List<OrderFeedback> feedbackList = new ArrayList<>();
                    if (feedBackArray != null) {
                        Type feedbackListType = new OrderFeedbackListType().getType();
                        feedbackList = GsonProvider.getGson().fromJson(feedBackArray.toString(), feedbackListType);
                    }
                    // Without any feedback the view gets the ratings unchanged.
                    if (feedbackList.size() > 0) {

                        // Only the last feedback in the array is used; earlier entries are
                        // ignored.
                        OrderFeedback orderFeedback = feedbackList.get(feedbackList.size() - 1);

                        if (ratingArray != null) {
                            for (int i = 0; i < ratingArray.length(); i++) {
                                JSONObject objecti = ratingArray.getJSONObject(i);
                                Type ratingListType = new RatingType().getType();

                                Rating item = GsonProvider.getGson().fromJson(objecti.toString(), ratingListType);

                                // An included rating is applied only if the chosen feedback lists
                                // its id.
                                if (orderFeedback.getRatingIds().contains(item.getId())) {
                                    // The score goes onto the first statusList rating whose name
                                    // equals the included topic ignoring case; for example topic
                                    // "Food" with rating 4 sets 4 on the entry named "food" and
                                    // stops there.
                                    for (Rating rating : presenter.statusList) {

                                        if (item.getAttributes().getTopic().equalsIgnoreCase(rating.getAttributes().getName())) {
                                            rating.getAttributes().setRating(item.getAttributes().getRating());
                                            break;
                                        }
                                    }
                                }

                            }
                        }
                    }
                    ((OrderDetailsView) presenter.view).showOrderStatus(presenter.order.getOrderStatus(), presenter.statusList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body shows the ratings without merged scores, through onError
                    // kind 1.
                    onError(e.getMessage());
                }
                break;
            }
            case 2: {
                ((OrderDetailsView) presenter.view).showMessage(AppPreferences.getInstance().translate("order_cancelled"));
                ((OrderDetailsView) presenter.view).cancel();
                break;
            }
            case 3: {
                try {
                    // getJSONArray throws when data is missing, which takes the catch branch and
                    // shows an empty list.
                    JSONArray ordersArray = new JSONObject(msg.toString()).getJSONArray("data");
                    // cache maps each order id to its index in the response array, recorded before
                    // the sort below.
                    presenter.cache.clear();
                    presenter.itemIds = new ArrayList<>();
                    for (int i = 0; i < ordersArray.length(); i++) {
                        OrderHistory itemI = OrderHistory.parse(ordersArray.getJSONObject(i));
                        presenter.cache.put(itemI.getId(), i);
                        presenter.itemIds.add(itemI);
                    }
                    // Sorted by createdAt; the presenter's ready flag decides newest or oldest
                    // first.
                    Comparator<OrderHistory> comparator = new OrderDateComparator(this, 0);
                    Collections.sort(presenter.itemIds, comparator);
                    ((OrderDetailsView) presenter.view).showOrders(presenter.itemIds, presenter.ready);
                    RealtimeManager realtimeManager = RealtimeManager.instance;
                    for (OrderHistory item : presenter.itemIds) {
                        // One realtime subscription per listed order, each given a
                        // RealtimeMessageHandler of kind 3.
                        realtimeManager.subscribeToOrder(item.getId(), new RealtimeMessageHandler(presenter, 3));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the cache and list are reset so the view shows no orders
                    // rather than a partial list.
                    presenter.cache.clear();
                    presenter.itemIds = new ArrayList<>();
                    ((OrderDetailsView) presenter.view).showOrders(presenter.itemIds, presenter.ready);
                }

                break;
            }
            case 4: {
                // Only a JSONObject body is handled; any other response type does nothing.
                if (msg instanceof JSONObject) {
                    try {
                        JSONArray statusArray = ((JSONObject) msg).getJSONArray("data");

                        presenter.pendingItems.clear();
                        for (int i = 0; i < statusArray.length(); i++) {
                            OrderStatus item = OrderStatus.parse(statusArray.getJSONObject(i));
                            presenter.pendingItems.add(item);
                            // loading turns true once any done status has a sequence at or past
                            // ARRIVED_AT_CUSTOMER; this branch only ever sets it to true, never
                            // back to false.
                            if (item.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() && item.isDone()) {
                                presenter.loading = true;
                            }
                        }
                        Comparator<OrderStatus> comparator = (Comparator) new CategoryComparator(22);
                        Collections.sort(presenter.pendingItems, comparator);
                        // Once the order's own status sequence has reached CANCELLED_BY_CUSTOMER
                        // or later, the history is replaced by CartPresenter.filterTimedStatuses
                        // applied to it.
                        if (presenter.order.getOrderStatus().getSequence() >= OrderStatusType.CANCELLED_BY_CUSTOMER.getValue()) {
                            presenter.pendingItems = CartPresenter.filterTimedStatuses(presenter.pendingItems);
                        }
                        ((OrderDetailsView) presenter.view).showStatusHistory(presenter.pendingItems, presenter.loading);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Passes the exception object itself, which onError kind 4 logs via
                        // toString before clearing the history.
                        onError(e);
                    }
                }
                break;
            }
            case 5: {
                if (msg instanceof JSONObject) {
                    try {
                        JSONArray ordersArray = ((JSONObject) msg).getJSONArray("data");
                        for (int i = 0; i < ordersArray.length(); i++) {
                            Employee emp = Employee.parse(ordersArray.getJSONObject(i));
                            // Every employee with the driver role passes here, so with several
                            // drivers the last one ends up in presenter.employee and each queues
                            // its own bearings request.
                            if (emp.getRoles().contains("driver")) {
                                presenter.employee = emp;
                                ((OrderDetailsView) presenter.view).showDriverPhone(emp.getMobile());
                                // The bearings reply comes back to a kind 7 callback and lands in
                                // the default branch below.
                                ApiClient.getInstance().enqueue(
                                        ((OrderApi) ApiClient.getInstance().service).fetchEmployeeBearings(
                                                ApiConfig.instance.getHeaders(),
                                                presenter.employee.getId()
                                        ),
                                        new OrderCallback(presenter, 7)
                                );
                            }
                        }
                    } catch (JSONException e) {
                        // JSON errors here are only printed; onError is not called.
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 6: {
                ((OrderDetailsView) presenter.view).finishLoading();
                break;
            }
            default: {
                try {
                    // Expects data.attributes with lat and long; any failure, including a missing
                    // field, is only printed and no route is shown.
                    JSONObject response = new JSONObject(msg.toString()).getJSONObject("data");
                    JSONObject driverAtr = response.getJSONObject("attributes");
                    // The first point is the customer location stored on the order, the second the
                    // driver position from the response.
                    LatLng pickup = new LatLng(presenter.order.getCustomerLat(), presenter.order.getCustomerLng());
                    LatLng dropoff = new LatLng(driverAtr.getDouble("lat"), driverAtr.getDouble("long"));
                    ((OrderDetailsView) presenter.view).showRoute(pickup, dropoff);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
