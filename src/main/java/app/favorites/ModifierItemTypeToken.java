/*
 * Captures ModifierItem as a Gson target type, used to parse included modifier records.
 */
package app.favorites;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

class ModifierItemTypeToken extends TypeToken<ModifierItem> {
    public ModifierItemTypeToken() {}
}
