/*
 * Gson type token describing a List of MenuItem objects for deserialization.
 */
package app.cart.checkout;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.List;

class MenuItemListToken2 extends TypeToken<List<MenuItem>> {
    public MenuItemListToken2() {}
}
