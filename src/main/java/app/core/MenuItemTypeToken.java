/*
 * Gson TypeToken that captures MenuItem as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

class MenuItemTypeToken extends TypeToken<MenuItem> {
    public MenuItemTypeToken() {}
}
