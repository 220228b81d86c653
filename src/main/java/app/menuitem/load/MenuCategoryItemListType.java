/*
 * Gson type token that captures ArrayList<MenuCategoryItemResponse> so Gson can deserialize a JSON
 * array of them.
 */
package app.menuitem.load;

import com.google.gson.reflect.TypeToken;
import com.ixravel.database.responses.MenuCategoryItemResponse;

import java.util.ArrayList;

class MenuCategoryItemListType extends TypeToken<ArrayList<MenuCategoryItemResponse>> {
    public MenuCategoryItemListType() {
    }
}
