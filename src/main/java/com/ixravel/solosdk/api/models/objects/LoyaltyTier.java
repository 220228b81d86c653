/*
 * Holds a tier's name and image URL from the "name" and "image-url" keys. Only the name has a
 * setter, so the URL comes from JSON alone.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The customer's current loyalty tier.
 */
public class LoyaltyTier {

    @SerializedName("name")
    private String name = "";

    @SerializedName("image-url")
    private String imageUrl = "";

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
