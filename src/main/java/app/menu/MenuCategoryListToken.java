/*
 * Captures the ArrayList<MenuCategory> type so Gson can deserialize the list despite erasure.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.ArrayList;

class MenuCategoryListToken extends TypeToken<ArrayList<MenuCategory>> {
    public MenuCategoryListToken() {}
}
