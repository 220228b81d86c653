/*
 * Gson TypeToken for ArrayList<MenuItem>, keeping the element type that erasure would drop.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class MenuItemArrayListTypeToken extends TypeToken<ArrayList<MenuItem>> {
    public MenuItemArrayListTypeToken() {}
}
