/*
 * Captures the ArrayList<MenuCategoryItemResponse> type so Gson can deserialize the list despite
 * erasure.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.database.responses.MenuCategoryItemResponse;

import java.util.ArrayList;

class MenuCategoryItemListToken extends TypeToken<ArrayList<MenuCategoryItemResponse>> {
    public MenuCategoryItemListToken() {}
}
