/*
 * Captures ArrayList<MenuItem> so Gson can deserialize the search results parsed by
 * MenuItemFilterCallback.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class MenuItemListToken extends TypeToken<ArrayList<MenuItem>> {
    public MenuItemListToken() {}
}
