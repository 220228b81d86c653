/*
 * Holds two calls on the signed-in customer's behalf: a session refresh whose JSON body the caller
 * builds, and a paged consumer-data list. There, sort and the page[number] query pick the page,
 * and page is an int, so it is always sent.
 */
package app.api2;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The signed-in customer's session refresh (splash) and consumer data (the newest page first).
 */
public interface CustomerService {
    @POST("customers/session")
    Call<ResponseBody> refreshSession(@HeaderMap Map<String, String> headers, @Body JsonObject body);

    @GET("customers/{customer_id}/consumer-data")
    Call<ResponseBody> getConsumerData(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Query("sort") String sort, @Query("page[number]") int page);
}
