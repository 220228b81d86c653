/*
 * Holds a loyalty resource as a type, an id and a LoyaltyAttributes object that Gson fills from
 * the "attributes" key. All three have setters, and the attributes start as an empty instance, so
 * getAttributes is non-null unless the JSON or a setter makes it null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A customer's loyalty account: balance, tier and tiers.
 */
public class Loyalty {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private LoyaltyAttributes attributes = new LoyaltyAttributes();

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

    public LoyaltyAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(LoyaltyAttributes attributes) {
        this.attributes = attributes;
    }

}
