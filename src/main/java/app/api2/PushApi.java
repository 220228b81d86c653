/*
 * Retrofit calls that register and update a push device, look up a publishable key, and issue
 * plain GETs to arbitrary URLs.
 */
package app.api2;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;
import retrofit2.http.Body;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import okhttp3.ResponseBody;

public interface PushApi {
    @GET
    @Headers("noHmac: true")
    Call<ResponseBody> fetchUrl(@Url String url);
    
    @GET
    @Headers("noHmac: true")
    Call<ResponseBody> fetchUrlAlt(@Url String url);
    @PATCH("push-notifications/devices/{device_id}")
    Call<ResponseBody> updatePushDevice(@Path("device_id") String deviceId, @HeaderMap Map<String, String> headers, @Body JsonObject deviceJson);
    @POST("push-notifications/devices")
    Call<ResponseBody> registerPushDevice(@HeaderMap Map<String, String> headers, @Body JsonObject deviceJson);
    @GET("integration-options/beldedor/publishable-key")
    Call<ResponseBody> fetchBeldedorPublishableKey(@HeaderMap Map<String, String> headers);
}
