package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

/**
 * Gson type token for deserializing one ModifierGroup.
 */
class ModifierGroupType2 extends TypeToken<ModifierGroup> {
    public ModifierGroupType2() {
    }
}
