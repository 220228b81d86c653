/*
 * Three strings that Gson fills from the target keys. None has a default, so each is null when
 * absent, and there are no setters, so the values come only from the payload.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One visibility rule: the target (type "modifier-group" or a modifier id) and the state it must
 * be in, such as "selected".
 */
public class VisibilityConfigRule implements Serializable {

    @SerializedName("target-type")
    private String targetType;

    @SerializedName("target-id")
    private String targetId;

    @SerializedName("target-is")
    private String targetIs;

    public String getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetIs() {
        return targetIs;
    }
}
