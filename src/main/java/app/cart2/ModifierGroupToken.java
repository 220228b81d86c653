/*
 * Gives Gson the concrete ModifierGroup type used for parsing and cloning groups.
 */
package app.cart2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

class ModifierGroupToken extends TypeToken<ModifierGroup> {
}
