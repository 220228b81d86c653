/*
 * Gives Gson the concrete ModifierItem type used for parsing and cloning modifiers.
 */
package app.cart2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

class ModifierItemToken extends TypeToken<ModifierItem> {
}
