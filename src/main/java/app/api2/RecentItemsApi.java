/*
 * Fetches the requester's recently ordered items as a raw response body, sending only the given
 * headers.
 */
package app.api2;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

import java.util.Map;

import retrofit2.Call;
import okhttp3.ResponseBody;

public interface RecentItemsApi {
    @GET("orders/recent-ordered-items")
    Call<ResponseBody> fetchRecentOrderedItems(@HeaderMap Map<String, String> headers);
}
