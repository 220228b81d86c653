/*
 * Declares the HTTP endpoints as a Retrofit interface. Retrofit builds an implementation whose
 * methods each return an unsent Call for one verb and relative path. @Path arguments fill the
 * braced segments, @Query arguments are appended to the URL, @Body objects go through the
 * configured converter, and the header map is attached to that one request only. Nothing is sent
 * until the Call is executed or enqueued; the sign-in handler, for example, passes getCustomer's
 * Call to ApiClient.enqueue with a callback. Several methods share a path and differ only in body
 * type or query, so the method chosen decides what is sent.
 */
package app.api2;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.AuthorizeProviderBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.CustomerSMSVerificationBody;
import com.ixravel.solosdk.api.models.requestbodies.ForgotPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.GuestBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginTwitterBody;
import com.ixravel.solosdk.api.models.requestbodies.PosPointsRedemptionBody;
import com.ixravel.solosdk.api.models.requestbodies.RedeemProviderBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdatePasswordCustomerBody;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Customer side of the API: sign-up and sign-in, the customer record, addresses, favorites, cards,
 * cars, loyalty and the points provider. Every call returns the raw body and takes the headers
 * from ApiConfig.
 */
public interface ApiService {
    @POST("customers")
    Call<ResponseBody> createCustomer(@HeaderMap Map<String, String> headers, @Body CreateCustomerBody body);
    /**
     * Guest accounts use their own path and body type, separate from full registration, though
     * both POST under customers.
     */
    @POST("customers/guests")
    Call<ResponseBody> createGuest(@HeaderMap Map<String, String> headers, @Body GuestBody body);
    /**
     * Password sign-in. The social sign-in variants below differ only in the path suffix and the
     * body type.
     */
    @POST("customers/login")
    Call<ResponseBody> login(@HeaderMap Map<String, String> headers, @Body LoginBody body);
    @POST("customers/login/google")
    Call<ResponseBody> loginGoogle(@HeaderMap Map<String, String> headers, @Body LoginGoogleBody body);
    @POST("customers/login/facebook")
    Call<ResponseBody> loginFacebook(@HeaderMap Map<String, String> headers, @Body LoginFacebookBody body);
    @POST("customers/login/twitter")
    Call<ResponseBody> loginTwitter(@HeaderMap Map<String, String> headers, @Body LoginTwitterBody body);
    /**
     * No customer id goes in the path, so the body alone identifies the account.
     */
    @POST("customers/forgot-password")
    Call<ResponseBody> forgotPassword(@HeaderMap Map<String, String> headers, @Body ForgotPasswordBody body);
    /**
     * Like forgot-password, the SMS resend is addressed by its body rather than its path;
     * verifySms below then checks a code against a specific customer id.
     */
    @POST("customers/sms")
    Call<ResponseBody> resendSms(@HeaderMap Map<String, String> headers, @Body ResendSMSBody body);
    @POST("customers/{customer_id}/sms-verification")
    Call<ResponseBody> verifySms(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body CustomerSMSVerificationBody body);

    /**
     * Plain fetch of the customer record. After a verified sign-in, the login success handler
     * calls this with the customer id from the response.
     */
    @GET("customers/{customer_id}")
    Call<ResponseBody> getCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);
    @GET("customers/{customer_id}")
    Call<ResponseBody> fetchCustomerDetails(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Query("include-balance") String includeBalance);
    /**
     * This method and the next one PATCH the same path; only the body class differs, and that
     * class decides which fields are serialized.
     */
    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body UpdateCustomerBody body);
    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomerWithPassword(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body UpdateCustomerPasswordBody body);
    /**
     * Password changes have their own subpath, separate from the profile PATCH above.
     */
    @PATCH("customers/{customer_id}/password")
    Call<ResponseBody> updatePassword(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body UpdatePasswordCustomerBody body);
    /**
     * Deletes the signed-in customer, whom the Authorization header names.
     */
    @DELETE("customers")
    Call<ResponseBody> send(@HeaderMap Map<String, String> headers);
    /**
     * page is a primitive int, so it is always sent, while a null sort is left out of the URL.
     */
    @GET("customers/{customer_id}/orders")
    Call<ResponseBody> listCustomerOrders(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Query("sort") String sort, @Query("page") int page);

    /**
     * Address calls nest under the customer. getAddress, updateAddress and deleteAddress also need
     * the address id, and each id fills its own path segment.
     */
    @GET("customers/{customer_id}/addresses")
    Call<ResponseBody> getAddresses(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);
    /**
     * include-locations is sent as a query even though this is a POST with a body; a null value
     * omits it.
     */
    @POST("customers/{customer_id}/addresses")
    Call<ResponseBody> addCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body CreateCustomerAddressBody body, @Query("include-locations") String includeLocations);
    @GET("customers/{customer_id}/addresses/{address_id}")
    Call<ResponseBody> getAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Path("address_id") String addressId);
    @PATCH("customers/{customer_id}/addresses/{address_id}")
    Call<ResponseBody> updateAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Path("address_id") String addressId, @Body UpdateCustomerAddressBody body);
    @DELETE("customers/{customer_id}/addresses/{address_id}")
    Call<ResponseBody> deleteAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Path("address_id") String addressId);
    /**
     * Coordinates are sent as strings under the keys lat and long, so the caller chooses how they
     * are formatted.
     */
    @GET("addresses/details")
    Call<ResponseBody> fetchAddressDetails(@HeaderMap Map<String, String> headers, @Query("lat") String latitude, @Query("long") String longitude);
    /**
     * Governorates, neighborhoods, blocks and streets form a lookup chain: each later call takes
     * an id from the level above it.
     */
    @GET("governorates")
    Call<ResponseBody> getGovernorates(@HeaderMap Map<String, String> headers);
    @GET("governorates/{governorate_id}/neighborhoods")
    Call<ResponseBody> getNeighborhoods(@HeaderMap Map<String, String> headers, @Path("governorate_id") String governorateId);
    @GET("neighborhoods/{neighborhood_id}/blocks")
    Call<ResponseBody> getBlocks(@HeaderMap Map<String, String> headers, @Path("neighborhood_id") String neighborhoodId);
    @GET("neighborhoods/{neighborhood_id}/streets")
    Call<ResponseBody> getStreets(@HeaderMap Map<String, String> headers, @Path("neighborhood_id") String neighborhoodId);

    /**
     * page is a String here, unlike the int in listCustomerOrders, and a null page drops the
     * parameter.
     */
    @GET("customers/{customer_id}/favorites")
    Call<ResponseBody> getFavorites(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Query("page") String page);
    /**
     * Takes an untyped JsonObject, so the caller assembles the favorite's fields; addCustomerCar
     * below works the same way.
     */
    @POST("customers/{customer_id}/favorites")
    Call<ResponseBody> addFavorite(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body JsonObject favorite);
    /**
     * Removal is addressed by the item_id path segment under the customer's favorites.
     */
    @DELETE("customers/{customer_id}/favorites/{item_id}")
    Call<ResponseBody> removeFavorite(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Path("item_id") String itemId);
    /**
     * Cards can only be listed and deleted through this interface; no method here creates one.
     */
    @GET("customers/{customer_id}/cards")
    Call<ResponseBody> getCards(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);
    @DELETE("customers/{customer_id}/cards/{card_id}")
    Call<ResponseBody> deleteCard(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Path("card_id") String cardId);

    /**
     * The paths are car-makers and car-colors, which differ from the method names, so trace a
     * request by its annotation.
     */
    @GET("car-makers")
    Call<ResponseBody> getCarTypes(@HeaderMap Map<String, String> headers);
    @GET("car-colors")
    Call<ResponseBody> getPickerItems(@HeaderMap Map<String, String> headers);
    @GET("customers/{customer_id}/cars")
    Call<ResponseBody> getCustomerCars(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);
    @POST("customers/{customer_id}/cars")
    Call<ResponseBody> addCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body JsonObject car);

    /**
     * Loyalty reads cover the customer's loyalty record, the loyalty-qr resource, the tier table
     * and a paged transaction history.
     */
    @GET("customers/{customer_id}/loyalty")
    Call<ResponseBody> fetchLoyalty(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);
    @GET("customers/{customer_id}/loyalty-qr")
    Call<ResponseBody> customerRequest(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);
    @GET("loyalty-tiers")
    Call<ResponseBody> getTiers(@HeaderMap Map<String, String> headers);
    /**
     * page is a boxed Integer, so null omits the parameter.
     */
    @GET("customers/{customer_id}/loyalty-transactions")
    Call<ResponseBody> getTransactions(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Query("page") Integer page);
    @POST("customers/{customer_id}/loyalty-redemptions")
    Call<ResponseBody> postRedemption(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body PosPointsRedemptionBody body);
    /**
     * The include=promotion query is fixed in the relative URL, so every campaign fetch asks for
     * it and callers cannot turn it off.
     */
    @GET("campaigns?include=promotion")
    Call<ResponseBody> fetchCampaigns(@HeaderMap Map<String, String> headers);
    /**
     * Coupon redemption posts a caller-built JsonObject and has no customer id in the path.
     */
    @POST("campaigns/redemptions")
    Call<ResponseBody> redeemCoupon(@HeaderMap Map<String, String> headers, @Body JsonObject body);
    /**
     * type fills one path segment and selects which integration's options come back.
     */
    @GET("integration-options/{type}")
    Call<ResponseBody> fetchIntegration(@HeaderMap Map<String, String> headers, @Path("type") String type);

    /**
     * The points provider (Mukafaa) sends the customer an OTP, redeems points against it, can
     * cancel a redemption that the order did not use and verifies one that the placed order used.
     */
    @POST("payments/providers/{provider}/authorize")
    Call<ResponseBody> authorizeProvider(@HeaderMap Map<String, String> headers, @Path("provider") String provider, @Body AuthorizeProviderBody body);
    /**
     * Every provider call shares the provider path segment, so the same string must be passed
     * throughout one redemption flow.
     */
    @POST("payments/providers/{provider}/redeem")
    Call<ResponseBody> redeemProvider(@HeaderMap Map<String, String> headers, @Path("provider") String provider, @Body RedeemProviderBody body);
    /**
     * A cancel is a DELETE on the transaction resource, and a verify is a GET on the same path;
     * transactionId names the redemption to act on.
     */
    @DELETE("payments/providers/{provider}/transactions/{transaction_id}")
    Call<ResponseBody> cancelTransaction(@HeaderMap Map<String, String> headers, @Path("provider") String provider, @Path("transaction_id") String transactionId);
    @GET("payments/providers/{provider}/transactions/{transaction_id}")
    Call<ResponseBody> verifyTransaction(@HeaderMap Map<String, String> headers, @Path("provider") String provider, @Path("transaction_id") String transactionId);
}
