/*
 * Retrofit calls that read store locations, each returning the raw response body for the caller to
 * parse. Every method sends the passed header map as request headers. The queries differ only in
 * how they narrow the result: by delivery-area coordinates, by a customer address, by store id
 * with or without a UTC time, or by page with size and include lists.
 */
package app.api2;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Map;

import retrofit2.Call;
import okhttp3.ResponseBody;

public interface LocationApi {

    @GET("locations")
    Call<ResponseBody> fetchLocations(@HeaderMap Map<String, String> headers, @Query("filter[delivery-area.lat]") String lat, @Query("filter[delivery-area.long]") String lon);
    @GET("customers/{customer_id}/addresses/{address_id}/locations")
    Call<ResponseBody> fetchCustomerAddressLocations(@Path("customer_id") String customerId, @Path("address_id") String addressId, @HeaderMap Map<String, String> headers);
    @GET("locations/{store_id}")
    Call<ResponseBody> fetchStoreTimeLocation(@Path("store_id") String storeId, @Query("_time-utc") String timeFilter, @HeaderMap Map<String, String> headers);
    /**
     * Coordinates here go out as _lat and _long, not the filter[delivery-area.*] keys used by
     * fetchLocations, and Retrofit leaves out any query argument passed as null.
     */
    @GET("locations")
    Call<ResponseBody> fetchLocationPage(@HeaderMap Map<String, String> headers, @Query("page") String newPages, @Query("_lat") String latitude, @Query("_long") String longitude, @Query("size") String pageSize, @Query("include") String includes);
    @GET("locations/{store_id}")
    Call<ResponseBody> fetchStoreLocation(@Path("store_id") String storeId, @HeaderMap Map<String, String> headers);
    @GET("locations")
    Call<ResponseBody> fetchLocationsPage(@HeaderMap Map<String, String> headers, @Query("page") String newPages, @Query("size") String pageSize, @Query("include") String initialIncludes);
}
