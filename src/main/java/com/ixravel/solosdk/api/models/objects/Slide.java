/*
 * Represents one slide built from a JSON object. parse reads "type" and "id" at the top level,
 * passes the "attributes" object to Attributes.parse for the shared fields, and reads "link-type"
 * and "link-value" from that same object itself. The result is built through a private constructor
 * and exposes only getters, so after parse its fields stay fixed, apart from the public
 * categoryList.
 */
package com.ixravel.solosdk.api.models.objects;

import com.ixravel.solosdk.api.models.Attributes;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Slide {

    private String type = "", id = "", createdAt = "", updatedAt = "", imageUri = "";
    /**
     * Typed Object to hold whatever Attributes.getCode returns. The no-argument constructor leaves
     * it "", but parse leaves it null when there is no attributes object.
     */
    private Object code = "";
    private String   label = "", linkType = "", linkValue = "", conceptLink = "", categoryLink = "", title = "";

    /**
     * Not filled by parse, so it stays empty unless other code adds to it.
     */
    public List<MenuCategory> categoryList = new ArrayList<>();

    public Slide() {

    }

    private Slide(String type, String id, String createdAt, String updatedAt,
                  String imageUri, Object code, String label, String linkType,
                  String linkValue, String conceptLink, String categoryLink,
                  String title) {

        this.type = type;
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.imageUri = imageUri;
        this.code = code;
        this.label = label;
        this.linkType = linkType;
        this.linkValue = linkValue;
        this.conceptLink = conceptLink;
        this.categoryLink = categoryLink;
        this.title = title;

    }

    public static Slide parse(JSONObject json) {

        String type = JSONObjectExt.toString(json, "type");
        String id = JSONObjectExt.toString(json, "id");

        String createdAt = "",
                updatedAt = "",
                imageUri = "",
                linkType = "",
                linkValue = "",
                title = "";

        Object code = null;
        String label = "";
        // conceptLink and categoryLink are never read from the JSON, so every parsed slide carries
        // "" for both.
        String conceptLink = "";
        String categoryLink = "";

        // optJSONObject yields null when the key is missing or is not an object. That case skips
        // every attribute field, leaving the strings "" and code null.
        JSONObject attrJson = json.optJSONObject("attributes");
        if (attrJson != null) {

            Attributes a = Attributes.parse(attrJson);

            createdAt = a.getCreatedAt();
            updatedAt = a.getUpdatedAt();
            imageUri = a.getImageUri();
            code = a.getCode();
            label = a.getLabel();
            title = a.getTitle();

            // The link fields are read from the raw attributes JSON rather than from the parsed
            // Attributes object.
            linkType = JSONObjectExt.toString(attrJson, "link-type");
            linkValue = JSONObjectExt.toString(attrJson, "link-value");

        }

        return new Slide(type, id, createdAt, updatedAt, imageUri, code, label, linkType, linkValue, conceptLink, categoryLink, title);

    }

    public String getCategoryLink() {
        return categoryLink;
    }

    public Object getCode() {
        return code;
    }

    public String getConceptLink() {
        return conceptLink;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getLabel() {
        return label;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
