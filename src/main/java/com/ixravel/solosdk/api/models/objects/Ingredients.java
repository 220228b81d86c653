/*
 * Wraps the "data" array of linked ingredients; getIngredients returns the live list, which stays
 * empty when the key is absent.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ingredients a resource links to.
 */
public class Ingredients implements Serializable {

    @SerializedName("data")
    private List<Ingredient> data = new ArrayList<>();

    public List<Ingredient> getIngredients() {
        return data;
    }
}
