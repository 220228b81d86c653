/*
 * GET cms-pages on the client's base URL with caller-supplied headers; the body comes back raw and
 * unparsed.
 */
package services;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

/**
 * The CMS pages the drawer links to.
 */
public interface CmsService {
    @GET("cms-pages")
    Call<ResponseBody> getPages(@HeaderMap Map<String, String> headers);
}
