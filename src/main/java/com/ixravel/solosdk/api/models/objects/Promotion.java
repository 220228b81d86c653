/*
 * Gson-mapped JSON:API promotion resource holding a type, an id and a PromotionAttributes block.
 * All fields start non-null, but the setters accept anything, including null attributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion resource of the API.
 */
public class Promotion {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    /**
     * setAttributes replaces this block wholesale. The getter returns the live object, so changes
     * through it stay on this promotion.
     */
    @SerializedName("attributes")
    private PromotionAttributes attributes = new PromotionAttributes();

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

    public PromotionAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(PromotionAttributes attributes) {
        this.attributes = attributes;
    }

}
