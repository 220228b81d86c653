/*
 * Carries an integration record as its type, its id and a raw Gson JsonObject of attributes.
 * Settings of any shape are kept without a fixed class, and callers pick keys from the object.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonObject;

/**
 * A payment integration of the application (GET integrations/{type}): its type and its settings as the server gives them.
 */
public class Integration {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    /**
     * Starts as an empty JsonObject; a JSON null for "attributes" replaces it with null, so
     * readers should check before reading keys.
     */
    @SerializedName("attributes")
    private JsonObject attributes = new JsonObject();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JsonObject getAttributes() {
        return attributes;
    }

    public void setAttributes(JsonObject attributes) {
        this.attributes = attributes;
    }

}
