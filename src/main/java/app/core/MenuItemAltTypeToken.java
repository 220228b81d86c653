/*
 * Gson TypeToken that captures MenuItem as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

class MenuItemAltTypeToken extends TypeToken<MenuItem> {
    public MenuItemAltTypeToken() {}
}
