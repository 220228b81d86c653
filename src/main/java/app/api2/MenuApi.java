/*
 * Retrofit calls for menu data: categories, items by name, id or category, upsell items and top
 * items, each returning the raw response body. Some filters and include lists are fixed in the
 * path templates, so callers pass only the varying menu, category, page or id values.
 */
package app.api2;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Map;

import retrofit2.Call;
import okhttp3.ResponseBody;

public interface MenuApi {
    @GET("menus/{menuId}/categories?include=locations")
    Call<ResponseBody> fetchMenuCategories(@Path("menuId") String menuId, @HeaderMap Map<String, String> headers);
    @GET("menus/{menuId}/items?filter[enabled]=true")
    Call<ResponseBody> fetchMenuItems(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[name]") String filterQuery);
    @GET("items")
    Call<ResponseBody> fetchItemsById(@HeaderMap Map<String, String> headers, @Query("filter[id]") String itemIds, @Query("include") String includes);
    @GET("menus/{menuId}/categories/{categoryId}/items?include=allergen,locations")
    Call<ResponseBody> fetchCategoryItems(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Path("categoryId") String categoryId, @Query("page") String categoryItemsPages);
    /**
     * The fixed include list pulls ingredients, allergens, locations, modifier groups and their
     * modifiers in one response, and filter[id] narrows it to the ids passed.
     */
    @GET("menus/{menuId}/items?include=ingredients,allergen,locations,modifierGroups,modifierGroups.locations,modifierGroups.modifiers.locations")
    Call<ResponseBody> fetchMenuItemsWithDetails(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[id]") String itemsUuid);
    @GET("menus/{menuId}/items?filter[upsell]=1&include=ingredients,allergen,locations,modifierGroups,modifierGroups.locations,modifierGroups.modifiers.locations")
    Call<ResponseBody> fetchUpsellItems(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId);
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths of the other calls here.
     */
    @GET("/menus/{menuId}/items?filter[top]=10")
    Call<ResponseBody> fetchTopMenuItems(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId);

}
