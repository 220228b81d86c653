/*
 * Holds a points transaction as a type, an id and a nested Attributes record, with plain accessors
 * on the outer object. The nested fields are public and can be read directly or through getPoints
 * and getAmount.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A points transaction attached to an order: the provider ("solo-loyalty", "alrajhi") and its type ("redeem", ...).
 */
public class LoyaltyPointsTransaction {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private Attributes attributes = new Attributes();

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

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public static class Attributes {

        /**
         * Has no initializer, so it stays null when the JSON lacks "provider", unlike the type
         * beside it, which defaults to an empty string.
         */
        @SerializedName("provider")
        public String provider;

        @SerializedName("type")
        public String type = "";

        /**
         * Points are a whole number while amount is a double; both are 0 when absent.
         */
        @SerializedName("points")
        public int points;

        @SerializedName("amount")
        public double amount;

        public int getPoints() {
            return points;
        }

        public double getAmount() {
            return amount;
        }
    }

}
