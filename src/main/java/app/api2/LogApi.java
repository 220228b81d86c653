/*
 * Posts a caller-built JSON object to the logs endpoint with the given headers and returns the raw
 * response body.
 */
package app.api2;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.Call;
import okhttp3.ResponseBody;

public interface LogApi {
    @POST("logs")
    Call<ResponseBody> postLogs(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);
}
