/*
 * Gson model of one loyalty tier. The strings start empty, the two point bounds are ints that read
 * as 0 when absent, and only the name and start point have setters.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * One loyalty tier: its name, the point range it covers, its badge and its earning rule.
 */
public class Tier {

    @SerializedName("name")
    private String name = "";

    @SerializedName("start-point")
    private int startPoint;

    @SerializedName("end-point")
    private int endPoint;

    @SerializedName("image-url")
    private String imageUrl = "";

    /**
     * Has no default, so it is null when the payload omits it; check before use, unlike the string
     * fields, which start empty.
     */
    @SerializedName("collect-rules")
    private CollectRules collectRules;

    public String getName() {
        return name;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public int getEndPoint() {
        return endPoint;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CollectRules getCollectRules() {
        return collectRules;
    }

    /**
     * Lets code rename a tier or move its start point after deserialization; the end point can
     * only come from the payload.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }
}
