/*
 * Builds the slider requests. Note that getSlider takes its path id before the headers, the
 * reverse of most services here.
 */
package app.api2;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

/**
 * App-wide content: the home sliders and one slider by id.
 */
public interface AppRequests {
    @GET("sliders")
    Call<ResponseBody> getSliders(@HeaderMap Map<String, String> headers);
    @GET("sliders/{slider_id}")
    Call<ResponseBody> getSlider(@Path("slider_id") String sliderId, @HeaderMap Map<String, String> headers);
}
