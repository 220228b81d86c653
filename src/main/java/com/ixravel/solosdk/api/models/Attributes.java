/*
 * Reads the shared resource attributes from a JSON object into fixed fields; parse is the only way
 * to fill them, since the class has no setters. Each text field starts as "" and takes
 * JSONObjectExt.toString of its hyphenated key.
 */
package com.ixravel.solosdk.api.models;

import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

/**
 * The attributes most resources share: dates, image, code, label and title.
 */
public class Attributes {

    private String createdAt = "";
    private String updatedAt = "";
    private String imageUri = "";
    private Object code = "";
    private String label = "";
    private String title = "";

    public static Attributes parse(JSONObject json) {
        Attributes attributes = new Attributes();
        attributes.createdAt = JSONObjectExt.toString(json, "created-at");
        attributes.updatedAt = JSONObjectExt.toString(json, "updated-at");
        attributes.imageUri = JSONObjectExt.toString(json, "image-uri");
        // The code is kept as the JSON holds it, a number or a text.
        attributes.code = json.isNull("code") ? "" : json.opt("code");
        attributes.label = JSONObjectExt.toString(json, "label");
        attributes.title = JSONObjectExt.toString(json, "title");
        return attributes;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getImageUri() {
        return imageUri;
    }

    /**
     * The runtime type follows the JSON: "" when "code" is missing or null, otherwise what
     * org.json holds, such as an Integer for 5 or a String for "A5", so callers must check it.
     */
    public Object getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }
}
