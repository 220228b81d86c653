/*
 * Gson holder for a store facility, with its own nested Attributes made of a single-text name and
 * icon.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A store facility (parking, wifi, ...) with its name and icon.
 */
public class Facility implements Serializable {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    /**
     * Inside this class, Attributes means the nested Facility.Attributes below, not
     * com.ixravel.solosdk.api.models.Attributes.
     */
    @SerializedName("attributes")
    private Attributes attributes = new Attributes();

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Serializable like its owner, so a Facility can be written out whole.
     */
    public static class Attributes implements Serializable {

        @SerializedName("name")
        private String name = "";

        @SerializedName("icon")
        private String icon = "";

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
