/*
 * Gson wrapper for an ordered ingredient: type and id come from the top level and the rest goes
 * into an IngredientAttributes. The defaults are empty strings and a fresh attributes object.
 * Because the class is Serializable, Java serialization of it succeeds only if
 * IngredientAttributes is serializable too.
 */
package com.ixravel.solosdk.api.models.objects.order;

import com.google.gson.annotations.SerializedName;

import com.ixravel.solosdk.api.models.objects.IngredientAttributes;
import java.io.Serializable;

/**
 * An ingredient line of a past order (API resource "item-ingredient"); unselected when removed.
 */
public class OrderIngredient implements Serializable {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private IngredientAttributes attributes = new IngredientAttributes();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public IngredientAttributes getAttributes() {
        return attributes;
    }

    /**
     * A null here makes getAttributes return null.
     */
    public void setAttributes(IngredientAttributes attributes) {
        this.attributes = attributes;
    }

}
