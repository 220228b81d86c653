package app.menuitem.load;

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

/**
 * Screen contract of the order address and order type flow: what the presenters show (addresses,
 * stores, the route, the order's status) and the usual setup hooks.
 */
public interface AddressView {
    void setPresenter(Object presenter);

    void setupViews();

    void setupFonts();

    void setupTranslations();

    void finishView();

    void hideLoadingDialog();

    void onAddressChanged(Address address);

    void onCartUpdated(ArrayList menuItems, ArrayList categories);

    void preloadImage(String url, DiskCacheStrategy loader);

    void showAddressSelection(Address address, boolean canDeliver);

    void showAddressWithFlag(Address address, boolean canDeliver);

    void showCategories(ArrayList categories, ArrayList subCategories);

    void showCustomerCar(CustomerCar customerCar);

    void showDeliveryAddress(Address address);

    void showDialog(String title, String content);

    void showError(String message);

    void showFilters(Set filters);

    void showLocation(LatLng location);

    void showMapMarker(LatLng point, String message);

    void showMessage(String message);

    void showNote(String note);

    void showOrderDetails(OrderDetails orderDetails);

    void showOrderStatus(OrderStatus orderStatus);

    void showPickupAddress(Address address);

    void showRoute(OrderType orderType, LatLng source, LatLng destination, LatLngBounds boundary);

    void showStatusDetails(OrderStatus orderStatus, ArrayList orderDetails);

    void showStore(Store store);

    void showStoreWithName(Store store, String message);

    void showStores(ArrayList stores);

    void showSubtitle(String subtitle);

    void showTitle(String title);

    void showToast(String message);

    void showWarning(String message);

    void updateStore(int position, Store store);

    void updateStoreSelection(int position, Store store, boolean page);
}
