/*
 * Fetches prayer times for a point given as longitude and latitude strings, sent as query
 * parameters with the caller's headers.
 */
package app.api2;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

import java.util.Map;

import retrofit2.Call;
import okhttp3.ResponseBody;

public interface PrayerTimesApi {
    @GET("prayer-times")
    Call<ResponseBody> fetchPrayerTimes(@HeaderMap Map<String, String> headers, @Query("longitude") String lng, @Query("latitude") String lat);
}
