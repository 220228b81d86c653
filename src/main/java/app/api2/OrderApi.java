/*
 * Retrofit calls across an order's life: pricing through calculate, creating, fetching,
 * cancelling, posting statuses, upsells and feedback, plus order employees, employee bearings,
 * order settings and payment-provider steps. Most return the raw response body for the caller to
 * parse, while requestPeldaLioIntent lets Retrofit's converter turn its request and response into
 * typed objects. The other request bodies are Gson JsonObjects that the caller builds.
 */
package app.api2;

import retrofit2.http.GET;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioIntent;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioRequestIntent;
import com.ixravel.solosdk.api.models.kotlin.SoloResponse;

import java.util.Map;

import retrofit2.Call;
import okhttp3.ResponseBody;

public interface OrderApi {
    @GET("orders/{order_id}/feedback-topics")
    Call<ResponseBody> fetchFeedbackTopics(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId);
    @GET("orders/{order_id}/feedbacks")
    Call<ResponseBody> fetchOrderFeedbacks(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId, @Query("include") String allIncludes);
    /**
     * Cancellation is a PATCH on a sub-resource with no body, so only the headers and the order id
     * are sent.
     */
    @PATCH("orders/{order_id}/cancellation")
    Call<ResponseBody> cancelOrder(@HeaderMap Map<String, String> headers, @Path("order_id") String id);
    @GET("orders/{order_id}")
    Call<ResponseBody> fetchOrder(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId, @Query("include") String includes);
    @POST("orders")
    Call<ResponseBody> createOrder(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);
    @POST("orders/{order_id}/feedbacks")
    Call<ResponseBody> postOrderFeedback(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId, @Body JsonObject jsonObject);
    @GET("employees/{employee_id}/bearings")
    Call<ResponseBody> fetchEmployeeBearings(@HeaderMap Map<String, String> headers, @Path("employee_id") String employeeId);
    @GET("orders/{order_id}/employees")
    Call<ResponseBody> fetchOrderEmployees(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId, @Query("filter[function]") String employeeFunction);
    @POST("payments/providers/tap/verify")
    Call<ResponseBody> verifyTapPayment(@HeaderMap Map<String, String> headers, @Body JsonObject jObject);
    @POST("payments/providers/checkout/authorize")
    Call<ResponseBody> authorizeCheckoutPayment(@HeaderMap Map<String, String> headers, @Body JsonObject jObject);
    /**
     * The visibility filter is a plain string, so the caller supplies the literal value, and a
     * null argument leaves the filter out of the query.
     */
    @GET("orders/{order_id}/statuses")
    Call<ResponseBody> fetchOrderStatuses(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId, @Query("filter[visible]") String visibility);

    @POST("orders/{order_id}/upsells")
    Call<ResponseBody> postOrderUpsells(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId, @Body JsonObject upsells);
    /**
     * The leading slash resolves this path from the host root rather than under the base URL's
     * path, unlike the relative paths of the other order calls.
     */
    @POST("/payments/providers/money-hash/intent")
    Call<SoloResponse<PeldaLioIntent>> requestPeldaLioIntent(@HeaderMap Map<String, String> headers, @Body PeldaLioRequestIntent body);
    @POST("orders/{order_id}/statuses")
    Call<ResponseBody> postOrderStatus(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId, @Body JsonObject status);
    /**
     * Prices an order body (items, order type, coupon or campaign) without placing it.
     */
    @POST("orders/calculate")
    Call<ResponseBody> calculateOrder(@HeaderMap Map<String, String> headers, @Body JsonObject order);
    @GET("order-settings")
    Call<ResponseBody> fetchOrderSettings(@HeaderMap Map<String, String> headers);
}
