/*
 * Screen contract that OrderCallback and ReorderCallback drive by casting the presenter's view to
 * it, pushing ratings, status histories, order lists, driver details, route endpoints, errors and
 * messages. Lists are raw ArrayList, so callers set the element type: Rating, OrderStatus or
 * OrderHistory.
 */
package app.cart;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;

import app.ui.ScreenView;

public interface OrderDetailsView extends ScreenView {
    void showOrderStatus(OrderStatus status, ArrayList ratings);
    void showError(String message);
    void showDriverPhone(String phone);
    void showOrderHistory(OrderHistory history);
    /**
     * The flag comes from the presenter's loading field, set once a done status reaches
     * ARRIVED_AT_CUSTOMER or later.
     */
    void showStatusHistory(ArrayList items, boolean loading);
    void cancel();

    void finishLoading();

    void showMessage(String message);

    void showOrderInfo(OrderDetails order, Store store);

    void showLoading();

    void setItemCount(int count);
    void showOrders(ArrayList items, boolean loading);

    void showRoute(LatLng pickup, LatLng dropoff);

    String translate(String key);

    void hideProgress();

    void showDriverLocation(LatLng location, String status);

    void showOrderItems(OrderDetails order, ArrayList items);

    void showOrderAndStatus(OrderDetails order, OrderStatus status);
}
