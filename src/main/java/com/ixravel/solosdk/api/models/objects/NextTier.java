/*
 * Gson-only holder of the next tier's name and point count; nothing here reads them.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The tier after the customer's current one.
 */
public class NextTier {

    @SerializedName("name")
    private String name = "";

    @SerializedName("points")
    private int points;
}
