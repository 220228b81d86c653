/*
 * Gson model that carries the earned points in the nested attributes object.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The points a customer earns by purchase.
 */
public class RevelReward {

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private Attributes attributes = new Attributes();

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {

        @SerializedName("points-by-purchase")
        private Double pointsByPurchase;

        public Double getPointsByPurchase() {
            return pointsByPurchase;
        }
    }
}
