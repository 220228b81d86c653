/*
 * Captures ArrayList<MenuItemComponents> so Gson-deserialized component arrays keep their element
 * type.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;

import java.util.ArrayList;

class MenuItemComponentsListToken extends TypeToken<ArrayList<MenuItemComponents>> {
    public MenuItemComponentsListToken() {}
}
