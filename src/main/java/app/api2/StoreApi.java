/*
 * Fetches one location by id. The include=facilities query is fixed in the path, so every call
 * asks for facilities.
 */
package app.api2;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

public interface StoreApi {
    @GET("locations/{store_id}?include=facilities")
    Call<ResponseBody> fetchStoreDetails(@Path("store_id") String storeId, @HeaderMap Map<String, String> headers);
}
