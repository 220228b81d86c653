/*
 * Captures the ArrayList<MenuItem> type so Gson can deserialize the list despite erasure.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class MenuItemListTokenA extends TypeToken<ArrayList<MenuItem>> {
    public MenuItemListTokenA() {}
}
