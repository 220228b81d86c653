/*
 * Holds the force-update settings, of which only the Android part is read.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * The application's forced-update settings per platform.
 */
public class ForceUpdate {

    @SerializedName("android")
    private AndroidForceUpdate android;

    public ForceUpdate parse(JSONObject json) {
        // A null json or a missing "android" object leaves android null, so getAndroid can return
        // null.
        JSONObject source = json != null ? json.optJSONObject("android") : null;
        if (source != null) {
            // Gson maps the object through AndroidForceUpdate's keys.
            android = new Gson().fromJson(source.toString(), AndroidForceUpdate.class);
        }
        return this;
    }

    public AndroidForceUpdate getAndroid() {
        return android;
    }
}
