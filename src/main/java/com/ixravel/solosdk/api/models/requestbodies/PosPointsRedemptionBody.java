/*
 * Serializes to {"points": n} with n an int; the class itself checks neither the sign nor the
 * balance.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Redeems this many loyalty points at the point of sale.
 */
public class PosPointsRedemptionBody {

    @SerializedName("points")
    private int points;

    public PosPointsRedemptionBody(int points) {
        this.points = points;
    }
}
