/*
 * Holds a category's name, image, display order and enabled flag as Gson reads them, with a getter
 * and setter for each. It is Serializable, and every field is a string or an int.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The attributes of a menu category resource of the API.
 */
public class MenuCategoryAttributes implements Serializable {

    @SerializedName("name")
    private String name = "";

    @SerializedName("image-uri")
    private String image = "";

    /**
     * Starts at 0; nothing here sorts by it, so ordering is left to the caller.
     */
    @SerializedName("display-order")
    private int displayOrder = 0;

    /**
     * An int flag starting at 1, so a category read without "enabled" keeps the value 1.
     */
    @SerializedName("enabled")
    private int enabled = 1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

}
