package com.ixravel.solosdk.api.models.objects.elvetro;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a customer's car for elvetro pickup. Every field but mobile defaults to an empty
 * string, so a missing key leaves "" rather than null.
 */
public class CustomerCarAttributes {

    /**
     * No default here, so an absent mobile key leaves this null.
     */
    @SerializedName("mobile")
    public String mobile;

    @SerializedName("created-at")
    public String createdAt = "";

    @SerializedName("updated-at")
    public String updatedAt = "";

    @SerializedName("car-maker-name")
    public String carMakerName = "";

    @SerializedName("car-maker-image-uri")
    public String carMakerImageUri = "";

    @SerializedName("car-maker-id")
    public String carMakerId = "";

    @SerializedName("color")
    public String color = "";

    @SerializedName("color-name")
    public String colorName = "";

    @SerializedName("plate-number")
    public String plateNumber = "";
}
