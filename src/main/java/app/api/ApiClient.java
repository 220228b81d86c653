/*
 * Turns each backend request into one enqueue call on RequestExecutor. The static factories fill
 * the untyped service field from CategoryBinding.container: getInstance uses all(), the others use
 * get(Class). Every factory except createAllergenApi builds a new client on each call;
 * createAllergenApi keeps its client in cachedInstance and returns it on later calls. Each request
 * method casts service to the interface it needs, builds the header map and any JSON body, and
 * passes the call and the callback to enqueue. A request method works only on a client whose
 * service has the interface it casts to; otherwise the cast throws ClassCastException.
 */
package app.api;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;

import app.api2.AddressApi;
import app.api2.AppRequests;
import app.api2.CustomerService;
import app.api2.ApiService;
import app.api2.DeviceApi;
import app.api2.LocationApi;
import app.api2.MenuApi;
import app.api2.NotificationApi;
import app.api2.OrderApi;
import app.api2.PushApi;
import app.api2.SessionApi;
import app.api2.StoreApi;

import app.data.CategoryBinding;

import app.info.AppInfo;

import app.session.ApiConfig;
import app.session.AppHandler;
import app.session.ResponseCallback;

import network.ApiCallback;
import network.RequestExecutor;

import services.CmsService;

import java.util.HashMap;

public final class ApiClient extends RequestExecutor {
    /**
     * Holds the MenuApi client built by the first createAllergenApi call; later calls return this
     * same object.
     */
    public static ApiClient cachedInstance;
    public static ApiClient settingsInstance;
    /**
     * Its type depends on the factory that filled it, and each request method casts it to the one
     * interface it uses.
     */
    public Object service;

    /**
     * A client on every service interface at once (network.ApiClient.all), for callers that cast
     * service to the interface they need.
     */
    public static ApiClient getInstance() {
        ApiClient res = new ApiClient();
        res.service = CategoryBinding.container.all();
        return res;
    }

    /**
     * Wraps SessionApi, which fetchApplication needs.
     */
    public static ApiClient createSessionApi() {
        ApiClient res = new ApiClient();
        res.service = CategoryBinding.container.get(SessionApi.class);
        return res;
    }

    /**
     * Wraps AppRequests (sliders). No request method shown here casts to it.
     */
    public static ApiClient createCatalogApi() {
        ApiClient res = new ApiClient();
        res.service = CategoryBinding.container.get(AppRequests.class);
        return res;
    }

    /**
     * Wraps PushApi, which updateLanguage, fetchMenu and registerDevice need.
     */
    public static ApiClient createAuthApi() {
        ApiClient res = new ApiClient();
        res.service = CategoryBinding.container.get(PushApi.class);
        return res;
    }

    /**
     * Wraps DeviceApi, which fetchDeviceConfig and submitDeviceInfo cast to.
     */
    public static ApiClient createDeviceApi() {
        ApiClient res = new ApiClient();
        res.service = CategoryBinding.container.get(DeviceApi.class);
        return res;
    }

    /**
     * Wraps AddressApi and builds a new client on each call.
     */
    public static ApiClient createAddressApi() {
        ApiClient res = new ApiClient();
        res.service = CategoryBinding.container.get(AddressApi.class);
        return res;
    }

    /**
     * Wraps ApiService, which the customer, address, favorite, loyalty, campaign, integration and
     * points provider calls need.
     */
    public static ApiClient createCustomerApi() {
        ApiClient res = new ApiClient();
        res.service = CategoryBinding.container.get(ApiService.class);
        return res;
    }

    /**
     * Wraps StoreApi, which fetchStoreDetails casts to.
     */
    public static ApiClient createStoreApi() {
        ApiClient res = new ApiClient();
        res.service = CategoryBinding.container.get(StoreApi.class);
        return res;
    }

    /**
     * Wraps LocationApi, whatever the method name says.
     */
    public static ApiClient createOrderApi() {
        ApiClient res = new ApiClient();
        res.service = CategoryBinding.container.get(LocationApi.class);
        return res;
    }

    /**
     * Creates the client lazily on the first call, for fetchAllergenInfo, and reuses it
     * afterwards.
     */
    public static ApiClient createAllergenApi() {
        if (cachedInstance == null) {
            ApiClient cached = new ApiClient();
            cached.service = CategoryBinding.container.get(MenuApi.class);
            cachedInstance = cached;
        }
        return cachedInstance;
    }

    /**
     * Wraps NotificationApi, whatever the method name says.
     */
    public static ApiClient createCartApi() {
        ApiClient res = new ApiClient();
        res.service = CategoryBinding.container.get(NotificationApi.class);
        return res;
    }

    /**
     * Wraps OrderApi, which calculateCampaignOrder and fetchOrderSettings need. The name does not
     * match the interface it wraps.
     */
    public static ApiClient createProfileApi() {
        ApiClient res = new ApiClient();
        res.service = CategoryBinding.container.get(OrderApi.class);
        return res;
    }

    /**
     * Wraps CmsService (the drawer's pages).
     */
    public static ApiClient createCmsApi() {
        ApiClient res = new ApiClient();
        res.service = CategoryBinding.container.get(CmsService.class);
        return res;
    }

    /**
     * Wraps CustomerService, which refreshSession and the consumer data call need.
     */
    public static ApiClient getCustomerService() {
        ApiClient res = new ApiClient();
        res.service = CategoryBinding.container.get(CustomerService.class);
        return res;
    }

    /**
     * Needs a client from getCustomerService. The body carries two string fields, "token" and
     * "language".
     */
    public void refreshSession(String token, String language, ResponseCallback loadableCallback) {
        JsonObject json = new JsonObject();
        json.addProperty("token", token);
        json.addProperty("language", language);
        // Most request methods share these headers from ApiConfig.instance, so that instance must
        // be set before any request is made.
        HashMap headers = ApiConfig.instance.getHeaders();
        enqueue(((CustomerService) this.service).refreshSession(headers, json), loadableCallback);
    }

    public void addCustomerAddress(CreateCustomerAddressBody createCustomerAddressBody, String storeId, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        // Passes the store id, the body and the constant "1". fetchCustomerDetails passes the same
        // constant.
        enqueue(((ApiService) this.service).addCustomerAddress(headers, storeId, createCustomerAddressBody, "1"), loadableCallback);
    }

    public void updateLanguage(String deviceID, String language, ResponseCallback loadableCallback) {
        JsonObject json = new JsonObject();
        // Uses the same "current-language" key that registerDevice sends.
        json.addProperty("current-language", language);
        HashMap headers = ApiConfig.instance.getHeaders();
        enqueue(((PushApi) this.service).updatePushDevice(deviceID, headers, json), loadableCallback);
    }

    /**
     * Cancels the points provider's pending transaction that the cart no longer uses.
     */
    public void cancelTransaction(String str, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        // Passes a fixed provider name. verifyTransaction uses the same name, so the two calls
        // target the same provider.
        enqueue(((ApiService) this.service).cancelTransaction(headers, "alrajhi", str), loadableCallback);
    }

    /**
     * Verifies the points provider's transaction that the placed order used.
     */
    public void verifyTransaction(String str, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        enqueue(((ApiService) this.service).verifyTransaction(headers, "alrajhi", str), loadableCallback);
    }

    public void fetchAddressDetails(String latitude, String longitude, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        // Both coordinates are sent as strings, latitude first.
        enqueue(((ApiService) this.service).fetchAddressDetails(headers, latitude, longitude), loadableCallback);
    }

    public void fetchApplication(ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        // Needs a client from createSessionApi. Its fetchSession call takes headers only.
        enqueue(((SessionApi) this.service).fetchSession(headers), loadableCallback);
    }

    public void fetchCustomerDetails(String str, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        // Needs a client from createCustomerApi. Passes str and the constant "1".
        enqueue(((ApiService) this.service).fetchCustomerDetails(headers, str, "1"), loadableCallback);
    }

    public void fetchLoyalty(String str, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        enqueue(((ApiService) this.service).fetchLoyalty(headers, str), loadableCallback);
    }

    public void fetchDeviceConfig(ResponseCallback loadableCallback) {
        ApiConfig apiConfig = ApiConfig.instance;
        // getClass() throws NullPointerException when ApiConfig.instance is null, so the method
        // fails before building the headers.
        apiConfig.getClass();
        AppHandler handler = AppHandler.getInstance2();
        // Builds its own four headers instead of calling getHeaders(). The User-Agent comes from
        // the config and the language from AppHandler.
        HashMap hashMap = new HashMap();
        hashMap.put("Content-Type", "application/json");
        hashMap.put("Solo-App", AppInfo.instance.value);
        hashMap.put("Accept-Language", handler.getLanguage());
        hashMap.put("User-Agent", apiConfig.userAgent);
        enqueue(((DeviceApi) this.service).fetchDeviceConfig(hashMap), loadableCallback);
    }

    public void fetchAllergenInfo(String generatedId, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        // Needs the client from createAllergenApi. It fetches items by generatedId with the fixed
        // type "allergen".
        enqueue(((MenuApi) this.service).fetchItemsById(headers, generatedId, "allergen"), loadableCallback);
    }

    public void fetchStoreDetails(String storeId, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        // The store id comes before the headers here, unlike in the other calls.
        enqueue(((StoreApi) this.service).fetchStoreDetails(storeId, headers), loadableCallback);
    }

    /**
     * Downloads a content or menu JSON file by its full URL; the callback also gets the response
     * headers.
     */
    public void fetchMenu(String str, ApiCallback authCodeCallback) {
        // Sends no headers and takes the full URL. It uses the enqueue overload that accepts an
        // ApiCallback.
        enqueue(((PushApi) this.service).fetchUrlAlt(str), authCodeCallback);
    }

    public void registerDevice(String token, String deviceId, String mobile, String customerId, ResponseCallback loadableCallback) {
        // Gson's addProperty stores a null value as JSON null. For example, a null customerId is
        // sent as "customer-id": null.
        JsonObject json = new JsonObject();
        json.addProperty("token", token);
        json.addProperty("device-id", deviceId);
        json.addProperty("customer-id", customerId);
        json.addProperty("mobile", mobile);
        // The language comes from AppHandler, not from a parameter.
        json.addProperty("current-language", AppHandler.getInstance2().getLanguage());
        HashMap headers = ApiConfig.instance.getHeaders();
        enqueue(((PushApi) this.service).registerPushDevice(headers, json), loadableCallback);
    }

    public void submitDeviceInfo(JsonObject jsonObject, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        // Sends the caller's JsonObject unchanged as the body.
        enqueue(((DeviceApi) this.service).submitDeviceInfo(headers, jsonObject), loadableCallback);
    }

    public void getAddresses(String customerId, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        // This method and the favorites, integration, campaign and coupon calls below all need a
        // client from createCustomerApi.
        enqueue(((ApiService) this.service).getAddresses(headers, customerId), loadableCallback);
    }

    public void getFavorites(String customerId, String page, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        // The page number is passed through as a string.
        enqueue(((ApiService) this.service).getFavorites(headers, customerId, page), loadableCallback);
    }

    public void fetchIntegration(String type, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        enqueue(((ApiService) this.service).fetchIntegration(headers, type), loadableCallback);
    }

    public void fetchCampaigns(ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        enqueue(((ApiService) this.service).fetchCampaigns(headers), loadableCallback);
    }

    public void redeemCoupon(JsonObject body, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        enqueue(((ApiService) this.service).redeemCoupon(headers, body), loadableCallback);
    }

    public void calculateCampaignOrder(JsonObject body, ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        // Needs a client from createProfileApi, since the cast is to OrderApi. fetchOrderSettings
        // below needs the same client.
        enqueue(((OrderApi) this.service).calculateOrder(headers, body), loadableCallback);
    }

    public void fetchOrderSettings(ResponseCallback loadableCallback) {
        HashMap headers = ApiConfig.instance.getHeaders();
        enqueue(((OrderApi) this.service).fetchOrderSettings(headers), loadableCallback);
    }
}
