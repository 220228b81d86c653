/*
 * Gson type token whose superclass type argument tells Gson to build a ModifierGroup.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

/**
 * Gson type token for deserializing one ModifierGroup.
 */
class ModifierGroupToken extends TypeToken<ModifierGroup> {
    public ModifierGroupToken() {
    }
}
