/*
 * Gives Gson the full generic type ArrayList<MenuItem>, so it can deserialize menu arrays.
 */
package app.cart2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class ArrayListMenuItemToken extends TypeToken<ArrayList<MenuItem>> {
}
