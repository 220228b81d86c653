/*
 * Callback that receives an ingredient and whether it is now checked.
 */
package menu.listeners;

import com.ixravel.solosdk.api.models.objects.Ingredient;

public interface IngredientListener {
     void onIngredientToggled(boolean checked, Ingredient ingredient);
}
