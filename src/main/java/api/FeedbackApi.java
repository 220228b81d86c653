/*
 * Retrofit service whose two calls both post to the relative path feedbacks; headers are supplied
 * per call, and every text field travels as its own named RequestBody part.
 */
package api;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Customer feedback as a multipart form, with an optional image part.
 */
public interface FeedbackApi {
    @Multipart
    @POST("feedbacks")
    Call<ResponseBody> sendFeedback(@HeaderMap Map<String, String> headers, @Part("name") RequestBody name, @Part("email") RequestBody email,
                                    @Part("phone") RequestBody phone, @Part("type") RequestBody type, @Part("comment") RequestBody comment);
    /**
     * The image part carries no name in the annotation, as Retrofit requires for a
     * MultipartBody.Part, so its form name and filename come from the part itself.
     */
    @Multipart
    @POST("feedbacks")
    Call<ResponseBody> sendFeedbackWithImage(@HeaderMap Map<String, String> headers, @Part("name") RequestBody name, @Part("email") RequestBody email,
                                             @Part("phone") RequestBody phone, @Part("type") RequestBody type, @Part("comment") RequestBody comment,
                                             @Part MultipartBody.Part image);
}
