package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The application's forced-update settings per platform.
 */
public class ForceUpdate {

    @SerializedName("android")
    private AndroidForceUpdate android;

    public AndroidForceUpdate getAndroid() {
        return android;
    }
}
