/*
 * Gson type token for MenuItem, used by ReorderCallback with fromJson.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

class MenuItemType extends TypeToken<MenuItem> {
    public MenuItemType() {
    }
}
