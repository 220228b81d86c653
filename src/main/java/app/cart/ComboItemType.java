/*
 * Gson type token for ComboItemMain, used by ReorderCallback with fromJson.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.combo.ComboItemMain;

class ComboItemType extends TypeToken<ComboItemMain> {
    public ComboItemType() {
    }
}
