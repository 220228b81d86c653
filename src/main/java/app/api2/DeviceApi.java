/*
 * Reads the device configuration and registers the device by posting a JSON object the caller
 * builds. Both return the raw body for the caller to parse.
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

public interface DeviceApi {
    @GET("devices/config")
    Call<ResponseBody> fetchDeviceConfig(@HeaderMap Map<String, String> headers);
    @POST("devices")
    Call<ResponseBody> submitDeviceInfo(@HeaderMap Map<String, String> headers, @Body JsonObject device);
}
