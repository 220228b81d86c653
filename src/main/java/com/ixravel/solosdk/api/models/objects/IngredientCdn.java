/*
 * Reads an ingredient from the menu file and turns it into the app's Ingredient through the static
 * convert. convert copies the id and hands the nested attributes and the language to
 * IngredientAttributesCdn.convert.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * An ingredient as the menu file stores it; convert gives the app's Ingredient in one language.
 */
public class IngredientCdn {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private IngredientAttributesCdn attributes = new IngredientAttributesCdn();

    /**
     * The "type" value is not carried over, and a null cdn throws a NullPointerException on the
     * first field read.
     */
    public static Ingredient convert(IngredientCdn cdn, String language) {
        Ingredient ingredient = new Ingredient();
        ingredient.setId(cdn.id);
        ingredient.setAttributes(IngredientAttributesCdn.convert(cdn.attributes, language));
        return ingredient;
    }

    public String getId() {
        return id;
    }

    public IngredientAttributesCdn getAttributes() {
        return attributes;
    }
}
