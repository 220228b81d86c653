/*
 * Holds one saved ingredient of a favorite, filled by Gson or by parse from the same hyphenated
 * keys through JSONObjectExt conversions.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

/**
 * One ingredient saved with a favorite.
 */
public class FavoriteIngredients {

    /**
     * An int here, while Ingredient keeps its ingredient-id as text, so matching the two needs a
     * conversion, e.g. 42 against "42".
     */
    @SerializedName("ingredient-id")
    private int ingredientId;

    @SerializedName("name")
    private String name = "";

    @SerializedName("price")
    private double price;

    @SerializedName("quantity")
    private int quantity;

    /**
     * Builds a new instance per call; the keys are read straight from the given object, with no
     * nested attributes.
     */
    public static FavoriteIngredients parse(JSONObject json) {
        FavoriteIngredients ingredient = new FavoriteIngredients();
        ingredient.ingredientId = JSONObjectExt.toInt(json, "ingredient-id");
        ingredient.name = JSONObjectExt.toString(json, "name");
        ingredient.price = JSONObjectExt.toDouble(json, "price");
        ingredient.quantity = JSONObjectExt.toInt(json, "quantity");
        return ingredient;
    }

    public int getIngredientId() {
        return ingredientId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }
}
