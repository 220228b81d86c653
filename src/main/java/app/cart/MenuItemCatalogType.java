/*
 * Gson type token capturing MenuItem as a runtime Type for deserialization.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

class MenuItemCatalogType extends TypeToken<MenuItem> {
    public MenuItemCatalogType() {
    }
}
