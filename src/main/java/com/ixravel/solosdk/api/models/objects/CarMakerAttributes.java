/*
 * Holds a car maker's name and image URI, filled either by Gson from the "name" and "image-uri"
 * keys or by parseCarMakerAttributes, which reads the same two keys through JSONObjectExt. The
 * fields have no initializers, so an object built with the no-arg constructor returns null from
 * both getters until something sets them.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

public class CarMakerAttributes {
    @SerializedName("name")
    String name;
    @SerializedName("image-uri")
    String imageUri;

    public CarMakerAttributes() {
    }

    public CarMakerAttributes(String name, String imageUri) {
        this.name = name;
        this.imageUri = imageUri;
    }

    public static CarMakerAttributes parseCarMakerAttributes(JSONObject object) {
        String name = JSONObjectExt.toString(object, "name");
        String imageUri = JSONObjectExt.toString(object, "image-uri");
        return new CarMakerAttributes(name, imageUri);
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getName() {
        return name;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setName(String name) {
        this.name = name;
    }
}
