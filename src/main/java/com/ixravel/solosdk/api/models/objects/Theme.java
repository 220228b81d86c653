/*
 * Two colour strings that Gson can fill from the annotated keys, or that parse can fill from an
 * org.json object. Both paths read the same "primary-color" and "secondary-color" keys.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

/**
 * The application's colours.
 */
public class Theme {

    @SerializedName("primary-color")
    private String primaryColor = "";

    @SerializedName("secondary-color")
    private String secondaryColor = "";

    public Theme parse(JSONObject json) {
        // On null input the colours keep their empty defaults and the same instance is returned,
        // so the call can be chained.
        if (json != null) {
            primaryColor = JSONObjectExt.toString(json, "primary-color");
            secondaryColor = JSONObjectExt.toString(json, "secondary-color");
        }
        return this;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }
}
