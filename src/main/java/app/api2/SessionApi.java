/*
 * Sends one GET whose answer can depend only on the headers passed, since the path carries no id
 * or query.
 */
package app.api2;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

/**
 * The application record of the key the Solo-App header carries: settings, content URLs, gateways.
 */
public interface SessionApi {
    @GET("application")
    Call<ResponseBody> fetchSession(@HeaderMap Map<String, String> headers);
}
