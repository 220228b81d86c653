/*
 * Carries a single boolean that Gson writes under the JSON key "is-default"; only the constructor
 * sets it.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultCardBody {

    @Expose
    @SerializedName("is-default")
    private boolean isDefault;

    public DefaultCardBody(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
