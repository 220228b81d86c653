/*
 * Pairs a category id with a MenuCategoryItemAttributes object that holds the category and its
 * items. The attributes start as an empty instance, so a missing "attributes" key still gives a
 * non-null value.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A category of the menu file with its items, as the menu file lists them.
 */
public class MenuCategoryItem {

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private MenuCategoryItemAttributes attributes = new MenuCategoryItemAttributes();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MenuCategoryItemAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(MenuCategoryItemAttributes attributes) {
        this.attributes = attributes;
    }

}
