/*
 * Declares the display callbacks that an order flow screen implements, so code holding only this
 * interface can drive it. It covers loading and error feedback, order and status details, stores
 * and their selection, addresses, map markers and routes, categories, and cart updates. Every
 * method except showAddresses is abstract, so each implementer must provide them all;
 * showAddresses has an empty default body, so screens may leave it out.
 */
package app.menuitem.load;

import app.ui.ScreenView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.ArrayList;
import java.util.Set;

public interface OrderFlowView extends ScreenView {

    void showLoadingDialog();

    void hideLoadingDialog();

    void showError(String message);

    void showMessage(String message);

    void showOrderDetails(OrderDetails orderDetails);

    void onAddressChanged(Address address);

    void showStore(Store selectedStore);

    void showLocation(LatLng location);

    void showTitle(String title);

    void showStoreWithName(Store store, String defaultBranchName);

    void showDeliveryAddress(Address address);

    void showPickupAddress(Address address);

    void showOrderStatus(OrderStatus orderStatus);

    void showMapMarker(LatLng location, String address);

    /**
     * Takes both endpoints and a bounds box, plus the order type for the route.
     */
    void showRoute(OrderType orderType, LatLng startAddressPosition, LatLng endAddressPosition, LatLngBounds latLngBounds);

    void preloadImage(String status, DiskCacheStrategy imageLoader);

    void showStatusDetails(OrderStatus orderStatus, ArrayList order_statuses);

    void finishView();

    void showCustomerCar(CustomerCar customerCar);

    void showNote(String note);

    /**
     * Replaces one store at a list index, unlike showStores, which takes the whole list.
     */
    void updateStore(int indexToUpdate, Store validStore);

    /**
     * Lists here are raw ArrayList, so element types are not checked at compile time.
     */
    void showStores(ArrayList stores);

    void showCategories(ArrayList categories, ArrayList topCategories);

    void showDialog(String titleText, String message);

    void showToast(String message);

    void showWarning(String warning);

    void showAddressWithFlag(Address deliveryAddress, boolean selected);

    void showFilters(Set filters);

    void showAddressSelection(Address deliveryAddress, boolean storesAvailable);

    void showSubtitle(String subtitle);

    /**
     * Takes an index, a store and a partial selection flag for one list entry.
     */
    void updateStoreSelection(int index, Store store, boolean storePartialSelected);

    void onCartUpdated(ArrayList orderItems, ArrayList upsellItems);


    /** The customer's saved addresses: the delivery ones and the others; screens without a list ignore them. */
    default void showAddresses(ArrayList deliveryAddresses, ArrayList otherAddresses) {
    }
}
