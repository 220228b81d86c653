/*
 * Gson model with public fields. The strings start empty and the attributes object already exists,
 * so a key the payload omits reads as "" rather than null.
 */
package com.ixravel.solosdk.api.models.objects.elvetro;

import com.google.gson.annotations.SerializedName;

/**
 * A car maker to pick from when saving a car: its name and logo.
 */
public class CarMaker {

    @SerializedName("type")
    public String type = "";

    @SerializedName("id")
    public String id = "";

    @SerializedName("attributes")
    public Attributes attributes = new Attributes();

    public static class Attributes {

        @SerializedName("name")
        public String name = "";

        @SerializedName("image-uri")
        public String imageUri = "";
    }
}
