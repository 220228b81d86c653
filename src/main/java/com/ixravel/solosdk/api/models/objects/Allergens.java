/*
 * Gson holder for the "data" array of allergens; a missing key leaves the list empty.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The allergens a resource links to.
 */
public class Allergens implements Serializable {

    @SerializedName("data")
    private List<Allergen> data = new ArrayList<>();

    public List<Allergen> getAllergens() {
        return data;
    }
}
