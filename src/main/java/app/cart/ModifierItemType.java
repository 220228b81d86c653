/*
 * Gson type token for ModifierItem, used by ReorderCallback with fromJson.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

class ModifierItemType extends TypeToken<ModifierItem> {
    public ModifierItemType() {
    }
}
