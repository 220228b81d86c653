/*
 * Gson type token for Ingredient, used by ReorderCallback with fromJson.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Ingredient;

class IngredientType extends TypeToken<Ingredient> {
    public IngredientType() {
    }
}
