/*
 * Click handler for an ingredient row that reports the checkbox state to the holder's
 * IngredientListener; when that listener is null, clicks do nothing.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import menu.listeners.IngredientListener;

import com.ixravel.solosdk.api.models.objects.Ingredient;

public final class IngredientClickListener implements View.OnClickListener {
    public final int mode;
    public final IngredientViewHolder holder;
    public final Ingredient ingredient;

    public IngredientClickListener(IngredientViewHolder ingredientViewHolder, Ingredient ingredient, int mode) {
        this.mode = mode;
        this.holder = ingredientViewHolder;
        this.ingredient = ingredient;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // Mode 0 flips the checkbox first, and only when it is enabled, then reports the new
            // state; a disabled box gets no toggle and no callback.
            case 0:
                IngredientViewHolder ingredientViewHolder = this.holder;
                if (ingredientViewHolder.listener != null && ingredientViewHolder.check.isEnabled()) {
                    ingredientViewHolder.check.toggle();
                    ingredientViewHolder.listener.onIngredientToggled(ingredientViewHolder.check.isChecked(), this.ingredient);
                }
                break;
            // Other modes leave the checkbox as it is and report its current checked state.
            default:
                IngredientViewHolder ingredientViewHolder1 = this.holder;
                IngredientListener ingredientListener = ingredientViewHolder1.listener;
                if (ingredientListener != null) {
                    ingredientListener.onIngredientToggled(ingredientViewHolder1.check.isChecked(), this.ingredient);
                }
                break;
        }
    }
}
