/*
 * Holds a collect rule with the "earn-point" and "per-sar" values, filled by Gson or by the
 * setters; there is no JSON parser of its own.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

public class CollectRules {

    /**
     * Boxed Integer with no initializer, so getEarnPoint returns null when Gson never set it,
     * while perSar falls back to 0.
     */
    @SerializedName("earn-point")
    private Integer earnPoint;

    @SerializedName("per-sar")
    private int perSar;

    public CollectRules(){}
    /* getters */

    public Integer getEarnPoint() {
        return earnPoint;
    }

    public int getPerSar() {
        return perSar;
    }

    /* setters */

    public void setEarnPoint(int earnPoint) {
        this.earnPoint = earnPoint;
    }

    public void setPerSar(int perSar) {
        this.perSar = perSar;
    }
}
