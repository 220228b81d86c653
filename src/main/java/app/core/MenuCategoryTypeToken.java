/*
 * Gson TypeToken that captures MenuCategory as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

class MenuCategoryTypeToken extends TypeToken<MenuCategory> {
    public MenuCategoryTypeToken() {}
}
