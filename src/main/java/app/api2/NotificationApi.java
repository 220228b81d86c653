/*
 * Retrofit calls that list, read and delete notifications for the requester the passed headers
 * identify, returning raw response bodies.
 */
package app.api2;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Map;

import retrofit2.Call;
import okhttp3.ResponseBody;

public interface NotificationApi {
    @DELETE("notifications/{notification}")
    Call<ResponseBody> deleteNotification(@HeaderMap Map<String, String> headers, @Path("notification") String notificationId);
    @GET("notifications")
    Call<ResponseBody> fetchNotifications(@Query("page") String page, @HeaderMap Map<String, String> headers);
    @GET("notifications/{notification}")
    Call<ResponseBody> fetchNotification(@HeaderMap Map<String, String> headers, @Path("notification") String notificationId);
    /**
     * Several notifications are deleted in one request, and their ids travel as a single
     * filter[id] string, so the caller formats the id list before the call.
     */
    @DELETE("notifications")
    Call<ResponseBody> deleteNotifications(@HeaderMap Map<String, String> headers, @Query("filter[id]") String notificationIds);
    @GET("notifications")
    Call<ResponseBody> fetchUnreadNotifications(@HeaderMap Map<String, String> headers, @Query("filter[unread]") String filterUnread);
}
