/*
 * Reads an allergen in the menu file's shape and turns it into an Allergen that carries its id and
 * attributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * An allergen as the menu file stores it; convert gives the app's Allergen.
 */
public class AllergenCdn {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private AllergenAttributes attributes = new AllergenAttributes();

    public static Allergen convert(AllergenCdn cdn, String language) {
        Allergen allergen = new Allergen();
        // Only id and attributes carry over; the attributes object is shared, not copied, and
        // type, name and icon stay "" on the result.
        allergen.setId(cdn.id);
        allergen.setAttributes(cdn.attributes);
        return allergen;
    }

    public String getId() {
        return id;
    }
}
