/*
 * Coordinates choosing a store and a delivery address for an order and reports each step to an
 * OrderFlowView. A location fix from the tracker is saved to AppPreferences, triggers a store
 * load, and is reverse-geocoded into the address shown on the map marker. Choosing a store by list
 * position checks the cart against that store, then either shows the store's minimum order amount
 * or settles the order's address. Network and database results come back through callback and task
 * objects that receive this presenter. Those objects and the methods here share the three store
 * lists, the address lists, selectedStore, savedAddress and the current location and address.
 */
package app.menuitem.load;

import app.handlers.AddressSaveCallback;
import app.handlers.StoreOrderTask;

import app.dispatch.DispatchTask;

import callbacks.BranchesContract;
import callbacks.BranchesView;

import app.api.ApiClient;
import app.api2.ApiService;
import app.api2.LocationApi;
import app.api2.OrderApi;
import app.cart.checkout.IntegrationHandler;
import config.RemoteConfig;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.data.FacebookLoginCallback;
import app.search.AddressResponseHandler;
import app.session.ApiConfig;
import app.tasks.CartStoreTask;
import app.ui.ScreenView;
import util.ViewUtils;

import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import io.reactivex.Observable;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.AppDatabase_Impl;
import com.ixravel.solosdk.api.models.objects.Employee;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.store.DeliveryArea;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

public final class OrderLocationPresenter implements AddressPresenter, BranchesContract {
    /**
     * Typed as Object and cast at each use to OrderFlowView or ScreenView, so the object passed in
     * must implement whichever interface a method casts to.
     */
    public final Object view;
    /**
     * Reverse-geocoding runs only once this is set; while it is null getAddressFromLatLng returns
     * an empty string and currentAddress is left unchanged.
     */
    public Geocoder geocoder;
    /**
     * Set through setLocationTracker; onLocationChanged calls stop() on it without a null check,
     * so a fix must not arrive before a tracker is attached.
     */
    public BranchesView locationTracker;
    /**
     * Latest fix from onLocationChanged; loadNearbyStores and useCurrentLocation use it, and
     * resolveOrderType takes it as the start of pickup and dine-in routes.
     */
    public Location currentLocation;
    /**
     * Written as a side effect of getAddressFromLatLng; it is null after a geocode with no
     * results, and resolveDeliveryAddress matches saved addresses against its coordinates.
     */
    public Address currentAddress;
    /**
     * Three store lists, chosen by the isDelivery and isPickup flags: delivery first, then pickup,
     * otherwise the general list.
     */
    public ArrayList deliveryStores = new ArrayList();
    public ArrayList stores = new ArrayList();
    public ArrayList elvetroStores = new ArrayList();
    public ArrayList pendingItems = new ArrayList();
    public final RemoteConfig disposables = RemoteConfig.getInstance();
    public boolean enabled = true;
    public ArrayList deliveryAddresses = new ArrayList();
    public ArrayList otherAddresses = new ArrayList();
    public Store store = new Store();
    /**
     * Store the order is being built for; selectStore sets it, and showMinimumOrderAmount and
     * resolveDeliveryAddress dereference it without a null check.
     */
    public Store selectedStore = null;
    /**
     * Address chosen for delivery; selectStore clears it, and when set resolveDeliveryAddress uses
     * it ahead of any coordinate matching.
     */
    public com.ixravel.solosdk.api.models.objects.Address savedAddress = null;
    /**
     * Emptied at the start of each loadOrderForStore, so it only ever holds entries from the
     * latest store check.
     */
    public final HashMap<String, MenuItem> requestCache = new HashMap<>();
    public OrderDetails orderDetails = null;
    public OrderStatus orderStatus = null;
    public final ArrayList pendingOrders = new ArrayList();
    public Employee employee = null;
    public boolean pending;
    public int orderTypeCount = 0;
    public final ArrayList listeners = new ArrayList();
    public boolean locationReceived = false;

    /**
     * Registers itself with the view right away, so the view can call back as soon as construction
     * ends.
     */
    public OrderLocationPresenter(OrderFlowView view){
        new HashMap();
        this.pending = false;
        this.view = view;
        ((OrderFlowView)this.view).setPresenter(this);
    }

    @Override
    public final void onLocationChanged(Location lastLocationCoords) {
            this.locationReceived = true;

            BranchesView tracker = this.locationTracker;
            tracker.stop();

            this.currentLocation = lastLocationCoords;

            AppPreferences.getInstance().setOrderLatitude(String.valueOf((double)lastLocationCoords.getLatitude()));
            AppPreferences.getInstance().setOrderLongitude(String.valueOf((double)lastLocationCoords.getLongitude()));

            AppPreferences.getInstance().setOrderDeliveryLatitude(String.valueOf((double)lastLocationCoords.getLatitude()));
            AppPreferences.getInstance().setOrderDeliveryLongitude(String.valueOf((double)lastLocationCoords.getLongitude()));
            this.loadStoresFromDatabase(1);

            LatLng lastLocationCoords1 = new LatLng(lastLocationCoords.getLatitude(), lastLocationCoords.getLongitude());
            String addressFromLatLng = this.getAddressFromLatLng(lastLocationCoords1);

            ((OrderFlowView)this.view).showMapMarker(lastLocationCoords1, addressFromLatLng);
        }

        /**
         * Reached for delivery orders. A non-null, non-zero minimum becomes the title: with a
         * minimum of 50.0, "(x)" in the translated text is replaced by the formatted price of
         * 50.0. Only a missing area or a null or zero minimum goes on to resolveDeliveryAddress.
         */
        public final void showMinimumOrderAmount() {
            DeliveryArea storeDeliveryArea = this.selectedStore.getAttributes().getDeliveryArea();
            Double minimumOrderAmount;
            if (storeDeliveryArea != null && (minimumOrderAmount = storeDeliveryArea.getMinimumOrderAmount()) != null && minimumOrderAmount != 0.0) {
                minimumOrderAmount = minimumOrderAmount.doubleValue();
                String minTitle = AppPreferences.getInstance().translateOrDefault("minimum_delivery_for_area", "Delivery to your area is available for orders over (x).");
                minTitle = minTitle.replace("(x)", AppUtils.formatPriceSpanned((double)minimumOrderAmount));


                ((OrderFlowView)this.view).showTitle(minTitle);
            } else {
                this.resolveDeliveryAddress();
            }
        }

        /**
         * With a non-empty cart and a selected store, the cart is checked against that store, and
         * none of the branches below run. An empty cart or no store sends delivery orders to the
         * minimum-amount check and every other order type straight to address resolution.
         */
        public final void loadOrderForStore() {
            this.requestCache.clear();
            ArrayList cartItem = AppPreferences.getInstance().getCartMenuItems();
            if (!cartItem.isEmpty() && this.selectedStore != null && this.selectedStore != null) {
                String storeID = selectedStore.getId();
                ConfigAndMenuCallback configMenuCallback;

                configMenuCallback = new ConfigAndMenuCallback(this);

                CartStoreTask task = new CartStoreTask(this, cartItem, storeID, 9);

                // The cart items unavailable at this store go to the callback, which caches them by
                // id.
                Observable.fromIterable((ArrayList<MenuItem>) cartItem).filter(new StoreOrderTask(storeID, 4)).subscribe(configMenuCallback);
                // The cart task runs on its own new executor thread, so it can finish before or
                // after the filtered items reach the callback.
                Executors.newSingleThreadExecutor().execute(task);
            } else if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                this.showMinimumOrderAmount();
            } else {
                this.resolveDeliveryAddress();
            }

        }

        /**
         * A position of -1 means nothing was chosen and is read as the first store. An
         * out-of-range position in the flagged list falls through to the next check. With
         * isDelivery true, two delivery stores, position 3 and five general stores, the fourth
         * general store is selected. When every list is too short, the previous selectedStore
         * stays in place and is loaded again.
         */
        public final void selectStore(int position, boolean isDelivery, boolean isPickup) {
            this.savedAddress = null;
            if (position == -1) {
                position = 0;
            }

                if (isDelivery && position < this.deliveryStores.size()) {
                    this.selectedStore = (Store)this.deliveryStores.get(position);
                } else if (isPickup && position < this.elvetroStores.size()) {
                    this.selectedStore = (Store)this.elvetroStores.get(position);
                } else if (position < this.stores.size()) {
                    this.selectedStore = (Store)this.stores.get(position);
                }


            if (this.selectedStore != null) {
                this.loadOrderForStore();
            }

        }

        /**
         * Asks for a single result and blocks the calling thread while the geocoder looks it up.
         * On success the first result also becomes currentAddress and its first address line is
         * returned. An IOException is printed, returns "" and leaves currentAddress as it was.
         */
        public final String getAddressFromLatLng(LatLng latLng) {
            if (this.geocoder != null) {
                try {
                    List<Address> results;
                    results = this.geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

                    this.currentAddress = results.isEmpty() ? null : (android.location.Address)results.get(0);
                    if (this.currentAddress != null) {
                        return this.currentAddress.getAddressLine(0);
                    }

                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            return "";
        }

        /**
         * Both lists are replaced before any request, so getAddressCount reads 0 until a logged-in
         * response fills them. A guest gets the two empty lists at once.
         */
        public final void loadAddresses(boolean noReset) {
            this.deliveryAddresses = new ArrayList();
            this.otherAddresses = new ArrayList();
            if (CustomerSession.getInstance().isLoggedIn()) {
                ApiClient.getInstance().getAddresses(ViewUtils.getCustomerId(),
                        new AddressResponseHandler(3, noReset, this));
            } else {
                ArrayList del = this.deliveryAddresses;
                ArrayList oth = this.otherAddresses;

                ((OrderFlowView)view).showAddresses(del, oth);
            }
        }

        public final int getAddressCount() {
            return this.deliveryAddresses.size() + this.otherAddresses.size();
        }

        public final void loadElvetroDetails() {
            // Requested only when the application offers elvetro and a customer is logged in.
            if (AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.ELVETRO) && CustomerSession.getInstance().isLoggedIn()) {
                ApiClient client = ApiClient.getInstance();
                String customerId = ViewUtils.getCustomerId();
                // The customer's cars go to OrderDetailsCallback with kind 2.
                client.enqueue(((ApiService)client.service).getCustomerCars(ApiConfig.instance.getHeaders(), customerId), new OrderDetailsCallback(this, 2));
            }

        }

        /**
         * Writes the address to the local database on a new background thread, so the call returns
         * before the row is stored.
         */
        public final void saveAddressLocally(com.ixravel.solosdk.api.models.objects.Address address) {

            AppDatabase db = AppDatabase.getInstance();
            String appID = ViewUtils.getApplicationId();

            Executors.newSingleThreadExecutor()
                    .execute(new SaveAddressTask(this, db, appID, address)) ;
        }

        /**
         * Picks the order type from the lower-cased delivery option and builds a route for the
         * view. Delivery runs from the store to the customer's coordinates. Pickup and dine-in run
         * from the device to the store. Any other option leaves type NONE with no points, and no
         * route is shown. orderDetails must be set beforehand.
         */
        public final void resolveOrderType(Store store) {
            OrderType orderType = OrderType.NONE;
            LatLng elvetro = null;
            LatLng destination;

            label55: {
                String deliveryOption = orderDetails.getDeliveryOption().toLowerCase();

                // The escaped Unicode labels are matched alongside the Latin ones and map to the
                // same order types. Because lower-casing happens first, "Pickup" and "PICKUP" both
                // match.
                switch (deliveryOption) {
                    case "pickup":
                    case "\u0627\u0645\u0633\u0643":
                    case "to-go":
                        orderType = OrderType.PICKUP;
                        break;
                    case "eat-in":
                    case "\u0623\u0643\u0644\u062a \u062f\u0627\u062e\u0644":
                    case "dine-in":
                        orderType = OrderType.DINE_IN;
                        break;
                    case "\u0627\u064a\u0635\u0627\u0644":
                    case "deliver":
                        orderType = OrderType.DELIVERY;
                        if (store != null) {
                            elvetro = new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng());
                        }

                        destination = new LatLng(orderDetails.getCustomerLat(), orderDetails.getCustomerLng());
                        // Leaving the labelled block skips the pickup and dine-in point assignment
                        // below, so a delivery route keeps the store as its start.
                        break label55;
                    default:
                        destination = null;
                        break label55;
                }

                // Pickup and dine-in: from the current location to the store
                LatLng currentPosition = this.currentLocation != null
                        ? new LatLng((double) this.currentLocation.getLatitude(), (double) this.currentLocation.getLongitude())
                        : null;

                if (store != null) {
                    elvetro = new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng());
                }
                // One variable holds the store first and the start point after. The store moves
                // into destination before elvetro is overwritten with the device position, so
                // swapping these two lines would lose the store.
                destination = elvetro;
                elvetro = currentPosition;
            }

            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            if (elvetro != null) {
                boundsBuilder.include(elvetro);
            }

            if (destination != null) {
                boundsBuilder.include(destination);
            }


            // Returning before build() keeps the builder from ever being built with no points.
            // When only one point exists, the bounds hold just that point.
            if (elvetro == null && destination == null) {
                return;
            }
            LatLngBounds bounds = boundsBuilder.build();
            ((OrderFlowView)this.view).showRoute(orderType, elvetro, destination, bounds);
        }

        /**
         * A previous tracker is stopped before it is replaced, so only one tracker delivers fixes.
         * The listener is wired up before start(), so the first fix reaches this presenter.
         */
        public final void setLocationTracker(BranchesView locationTrackerView) {
            BranchesView oldLocationTracker = this.locationTracker;
            if ( oldLocationTracker != null) {
                oldLocationTracker.stop();
            }
            this.locationTracker = locationTrackerView;

            locationTrackerView.listener = this;
            locationTrackerView.start();
        }

        public final void fetchOrderDetails() {
            ApiClient client = ApiClient.getInstance();
            String orderId = this.orderDetails.getId();
            // Needs orderDetails to be set; the statuses come back to OrderDetailsCallback with
            // kind 6.
            client.enqueue(((OrderApi)client.service).fetchOrderStatuses(ApiConfig.instance.getHeaders(), orderId, "1"), new OrderDetailsCallback(this, 6));
        }

        /**
         * Uses the same list choice as selectStore but does not fall through: a delivery lookup
         * past the end of deliveryStores returns null rather than trying the other lists.
         */
        public final Store getStore(int position, boolean isDelivery, boolean isPickup) {
            if (isDelivery) {
                if (position < this.deliveryStores.size()) {
                    return (Store)this.deliveryStores.get(position);
                }
            } else if (isPickup) {
                if (position < this.elvetroStores.size()) {
                    return (Store)this.elvetroStores.get(position);
                }
            } else if (position < this.stores.size()) {
                return (Store)this.stores.get(position);
            }

            return null;
        }

        /** Delivery to the device's position: the current fix becomes the order's delivery location and the stores delivering there are asked for. */
        public final void useCurrentLocation() {
            // Without a fix the stored delivery coordinates are left as they were, and the lookup
            // still runs.
            if (this.currentLocation != null) {
                AppPreferences.getInstance().setOrderDeliveryLatitude(String.valueOf(this.currentLocation.getLatitude()));
                AppPreferences.getInstance().setOrderDeliveryLongitude(String.valueOf(this.currentLocation.getLongitude()));
            }
            this.loadNearbyStores();
        }

        /** Delivery to a saved address: its delivery area is checked; only a store delivering there makes it the order's address (FacebookLoginCallback kind 22). */
        public final void selectAddress(com.ixravel.solosdk.api.models.objects.Address address) {
            this.checkDeliveryForAddress(address);
        }

        /**
         * The address coordinates are sent as the strings stored on the address, without parsing.
         * The callback also receives the address itself.
         */
        public final void checkDeliveryForAddress(com.ixravel.solosdk.api.models.objects.Address address) {
            String lat  = address.getAttributes().getLat();
            String longitude = address.getAttributes().getLongt();
            ApiClient client = ApiClient.getInstance();
            client.enqueue(((LocationApi)client.service).fetchLocations(ApiConfig.instance.getHeaders(), lat, longitude), new FacebookLoginCallback(22, this, address));
        }

        /**
         * Linear search by store id in the list the flags pick, returning -1 when no id matches.
         * indexOf then finds the first element equal to the match, which is the match's own
         * position when elements are only equal to themselves.
         */
        public final int indexOfStore(String storeId, boolean isDelivery, boolean isPickup) {
            int index;
            if (isDelivery) {
                Iterator deliveryIterator = this.deliveryStores.iterator();

                while(true) {
                    if (!deliveryIterator.hasNext()) {
                        index = -1;
                        break;
                    }

                    Store candidate = (Store)deliveryIterator.next();
                    if (candidate.getId().equals(storeId)) {
                        index = this.deliveryStores.indexOf(candidate);
                        break;
                    }
                }
            } else if (isPickup) {
                Iterator elvetroIterator = this.elvetroStores.iterator();

                while(true) {
                    if (!elvetroIterator.hasNext()) {
                        index = -1;
                        break;
                    }

                    Store candidate = (Store)elvetroIterator.next();
                    if (candidate.getId().equals(storeId)) {
                        index = this.elvetroStores.indexOf(candidate);
                        break;
                    }
                }
            } else {
                Iterator storeIterator = this.stores.iterator();

                while(true) {
                    if (!storeIterator.hasNext()) {
                        index = -1;
                        break;
                    }

                    Store candidate = (Store)storeIterator.next();
                    if (candidate.getId().equals(storeId)) {
                        index = this.stores.indexOf(candidate);
                        break;
                    }
                }
            }

            return index;
        }

        /**
         * Flag 1 or lower checks the cache first. Any higher flag skips the check, so storesExist
         * stays false and MenuItemTask runs. With flag 1 and cached stores, DispatchTask reads
         * them from the database instead.
         */
        public final void loadStoresFromDatabase(int callAPIFlag) {

            String appID = ViewUtils.getApplicationId();
            AppDatabase db = AppDatabase.getInstance();
            boolean storesExist = false;

            if(callAPIFlag <= 1){

                // Checks whether stores for this application are already cached
                storesExist = db.storeDao().hasStores(appID);
            }




            if(!storesExist) {
                Executors.newSingleThreadExecutor()
                        .execute(new MenuItemTask(this, callAPIFlag, appID, db));

            }else{
                // load from db
                Executors.newSingleThreadExecutor()
                        .execute(new DispatchTask(this, db, appID, 2, false));
            }
        }

        /** The store list of a tab is loaded again; answers how many stores the tab shows. */
        public final int refreshStores(boolean isPickup, boolean isElvetro) {
            this.loadStoresFromDatabase(1);
            // The count is read right after the load is started on another thread, so it reflects
            // the lists as they stand at that moment. With isDelivery passed as false, it counts
            // elvetroStores when isElvetro is true and stores otherwise.
            return this.getStoreCount(false, isElvetro);
        }

        /**
         * isDelivery wins over isPickup when both are true.
         */
        public final int getStoreCount(boolean isDelivery, boolean isPickup) {
            int storeCount;
            if (isDelivery) {
                storeCount = this.deliveryStores.size();
            } else if (isPickup) {
                storeCount = this.elvetroStores.size();
            } else {
                storeCount = this.stores.size();
            }

            return storeCount;
        }

        /**
         * A stored mukafaa transaction id is cleared locally before its cancel request is sent, so
         * the stored id is gone whether or not the cancel succeeds. A null or empty id does
         * nothing.
         */
        public final void restoreSession() {
            String mukafaaTransactionId = AppPreferences.getInstance().getMukafaaTransactionId();
            if (mukafaaTransactionId != null && !mukafaaTransactionId.isEmpty()) {
                AppPreferences.getInstance().resetMukafaaTransaction();
                ApiClient.getInstance().cancelTransaction(mukafaaTransactionId, new IntegrationHandler(1));
            }

        }

    /**
     * Saves selectedStore as the order store first. The dine-in table number is kept only for a
     * dine-in order at a store whose hasPromptForTableNumber is non-zero; otherwise it is cleared.
     * A delivery order uses savedAddress if present. Otherwise a logged-in customer's saved
     * addresses are matched against currentAddress, and a guest gets a null address.
     */
    public final void resolveDeliveryAddress() {
            AppPreferences.getInstance().setOrderStore(this.selectedStore);
            if (AppPreferences.getInstance().getOrderType() != OrderType.DINE_IN || this.selectedStore.getAttributes().hasPromptForTableNumber==0) {

                AppPreferences.getInstance().setDineInTableNumber("");
            }

            if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                if (this.savedAddress != null) {
                    AppPreferences.getInstance().setOrderAddress(this.savedAddress);
                    // A chosen saved address replaces any free delivery address, so the order does
                    // not hold both.
                    AppPreferences.getInstance().setOrderDeliveryAddress(null);

                    ((OrderFlowView)this.view).showSubtitle(this.savedAddress.getAttributes().getLine1());
                } else if (CustomerSession.getInstance().isLoggedIn()) {
                    com.ixravel.solosdk.api.models.objects.Address adr = null;
                    Iterator addressIterator = this.deliveryAddresses.iterator();

                    while(true) {
                        if (addressIterator.hasNext()) {
                            adr = (com.ixravel.solosdk.api.models.objects.Address)addressIterator.next();


                            // Matching compares strings exactly, and the delivery list is searched
                            // before the other list. A saved latitude of "24.7" matches
                            // String.valueOf(24.7), but "24.70" does not. Without a current
                            // address nothing matches, and the view receives null.
                            if (this.currentAddress == null || !adr.getAttributes().getLat().equals(String.valueOf(currentAddress.getLatitude())) || !adr.getAttributes().getLongt().equals(String.valueOf(currentAddress.getLongitude()))) {
                                continue;
                            }
                        } else {
                            addressIterator = this.otherAddresses.iterator();

                            while(true) {
                                if (!addressIterator.hasNext()) {
                                    adr = null;
                                    break;
                                }

                                adr = (com.ixravel.solosdk.api.models.objects.Address)addressIterator.next();

                                if (this.currentAddress != null) {
                                    if (adr.getAttributes().getLat().equals(String.valueOf(currentAddress.getLatitude())) && adr.getAttributes().getLongt().equals(String.valueOf(currentAddress.getLongitude()))) {
                                        break;
                                    }
                                }

                            }
                        }

                        if (adr != null) {
                            ((OrderFlowView)this.view).onAddressChanged(adr);
                        } else {
                            ((OrderFlowView)this.view).onAddressChanged( null);
                        }
                        // Exits the outer loop once an address, or null, has been passed to the
                        // view.
                        break;
                    }
                } else {
                    ((OrderFlowView)this.view).onAddressChanged(null);
                }
            } else {
                ((OrderFlowView)this.view).showStoreWithName(this.selectedStore, AppPreferences.getInstance().translate("an_error_occurred"));

            }

        }

        /**
         * The location settings task is only queued on this thread's looper. It runs after
         * initViews returns, after the view setup and loadElvetroDetails below.
         */
        public final void initViews() {

            Handler handler = new Handler();

            handler.post(new LocationSettingsTask(
                    this,0)
            );

            java.util.Set ordTypes = AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes();

            this.orderTypeCount = ordTypes.size();

            ((ScreenView)this.view).setupViews();
            ((ScreenView)this.view).setupFonts();
            ((ScreenView)this.view).setupTranslations();
            this.loadElvetroDetails();
        }

        /**
         * currentAddress comes before the raw fix because it is the last geocoded position. The
         * nearby locations come back to OrderDetailsCallback with kind 9.
         */
        public final void loadNearbyStores() {
            String latitude;
            String longitude;


            // Without a geocoded address the current fix is sent, and without either the fixed
            // coordinates below are sent instead.
            if(this.currentAddress != null){
                latitude = String.valueOf(this.currentAddress.getLatitude());
                longitude = String.valueOf(this.currentAddress.getLongitude());
            }else if(this.currentLocation != null){
                latitude = String.valueOf(this.currentLocation.getLatitude());
                longitude = String.valueOf(this.currentLocation.getLongitude());
            }else{
                latitude = "14.673037648771684";
                longitude = "121.04727773246222";
            }

            ApiClient client = ApiClient.getInstance();
            client.enqueue(((LocationApi)client.service).fetchLocations(ApiConfig.instance.getHeaders(), latitude, longitude), new OrderDetailsCallback(this, 9));

        }


        /**
         * The request body carries only the label, telephone and instructions, not coordinates.
         * The callback gets this presenter, the address and both flags so it can act on the reply.
         * A guest or a null address gets the translated "unable_to_save_address" error, and no
         * request is sent.
         */
        public final void updateCustomerAddress(boolean setActive, com.ixravel.solosdk.api.models.objects.Address address, boolean addressActiveDeactive) {
            if (CustomerSession.getInstance().isLoggedIn() && address != null) {
                UpdateCustomerAddressBody taskAddress = new UpdateCustomerAddressBody(address.getAttributes().getLabel(), address.getAttributes().getTelephone(), address.getAttributes().getInstructions());
                ApiClient client = ApiClient.getInstance();
                String customerId = ViewUtils.getCustomerId();
                String addressId = address.getId();

                AddressSaveCallback addrsCallback = new AddressSaveCallback(0);

                addrsCallback.presenter = this;
                addrsCallback.setActive = setActive;
                addrsCallback.address = address;
                addrsCallback.addressActiveDeactive = addressActiveDeactive;

                HashMap headers = ApiConfig.instance.getHeaders();
                client.enqueue(((ApiService)client.service).updateAddress(headers, customerId, addressId, taskAddress), addrsCallback);
            } else {
                String message = AppPreferences.getInstance().translate("unable_to_save_address");
                ((OrderFlowView)this.view).showError(message);
            }

        }
}
