/*
 * Gson holder for an ingredient in either of its two shapes; there is no parser here, and only id
 * and attributes have setters.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An ingredient of an item. In a menu item's link, id is the link's own id and ingredientId the
 * ingredient's; as a resolved ingredient it has attributes.
 */
public class Ingredient implements Serializable {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    /**
     * Text here, so an id sent as 42 is held as "42" by Gson's string conversion.
     */
    @SerializedName("ingredient-id")
    private String ingredientId = "";

    /**
     * Starts as an empty IngredientAttributes, so a link without attributes still gives a non-null
     * object.
     */
    @SerializedName("attributes")
    private IngredientAttributes attributes = new IngredientAttributes();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIngredientId() {
        return ingredientId;
    }

    public IngredientAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(IngredientAttributes attributes) {
        this.attributes = attributes;
    }
}
