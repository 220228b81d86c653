/*
 * Holds one loyalty history entry read by Gson, with getters and setters over each field and a
 * nested Details record for the order behind it. Dates stay as the server's strings and are not
 * parsed here.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the loyalty history: points collected ("collection") or redeemed, when, and on which order amount.
 */
public class LoyaltyTransaction {

    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private String type = "";

    /**
     * A double, so fractional point counts from the server are kept as they come.
     */
    @SerializedName("points")
    private double points = 0.0;

    @SerializedName("created-at")
    private String createdAt = "";

    @SerializedName("expires-at")
    private String expiresAt = "";

    /**
     * Starts as an empty Details, so getDetails is non-null unless a JSON null or setDetails
     * clears it.
     */
    @SerializedName("details")
    private Details details = new Details();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    /** The order the points came from: its date and amount. */
    public static class Details {

        @SerializedName("date")
        private String date = "";

        /**
         * A boxed Double with no default, so it is null when the JSON has no amount, and callers
         * can tell a missing amount from 0.
         */
        @SerializedName("amount")
        private Double amount;

        public String getDate() {
            return date;
        }

        public Double getAmount() {
            return amount;
        }
    }

}
