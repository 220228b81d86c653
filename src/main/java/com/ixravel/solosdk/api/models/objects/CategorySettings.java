/*
 * Holds the menu's category-display setting, filled by Gson or by parse.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

/**
 * The application's menu display settings: how categories are shown.
 */
public class CategorySettings {

    @SerializedName("category-display")
    private String categoryDisplay = "";

    /**
     * Fills this instance and returns it, so new CategorySettings().parse(json) works in one step;
     * a null json leaves categoryDisplay as "".
     */
    public CategorySettings parse(JSONObject json) {
        if (json != null) {
            categoryDisplay = JSONObjectExt.toString(json, "category-display");
        }
        return this;
    }

    public String getCategoryDisplay() {
        return categoryDisplay;
    }
}
