/*
 * Gson request body carrying one reward key under "key". The no-argument constructor leaves the
 * key null until setKey is called.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimRewardBody {
    @Expose
    @SerializedName("key")
    private String key;

    public ClaimRewardBody(String key) {
        this.key = key;
    }

    public ClaimRewardBody() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
