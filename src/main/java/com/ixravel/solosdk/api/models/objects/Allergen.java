/*
 * Holds an allergen in two shapes: Gson fills type, id and the per-language attributes, while
 * parse fills type, id and the single-text name, icon and enabled flag. The shapes do not meet, so
 * getName and getIcon return "" for a Gson-built allergen and getAttributes holds the empty
 * default for a parsed one.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An allergen of an item. parse reads an API resource, whose name and icon are single texts;
 * the attributes hold them per language.
 */
public class Allergen implements Serializable {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private AllergenAttributes attributes = new AllergenAttributes();

    /**
     * Transient, so Gson skips these and Java serialization drops them; after Java deserialization
     * they are null and 0, as field initializers do not run then.
     */
    private transient String name = "";
    private transient String icon = "";
    private transient int enabled = 1;

    public static Allergen parse(JSONObject json) {
        Allergen allergen = new Allergen();
        allergen.type = JSONObjectExt.toString(json, "type");
        allergen.id = JSONObjectExt.toString(json, "id");
        JSONObject attributes = json.optJSONObject("attributes");
        if (attributes != null) {
            allergen.name = JSONObjectExt.toString(attributes, "name");
            allergen.icon = JSONObjectExt.toString(attributes, "icon");
            // enabled falls back to 1 when the key is missing or not a number; "enabled": 0 gives
            // 0.
            allergen.enabled = attributes.optInt("enabled", 1);
        }
        return allergen;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getEnabled() {
        return enabled;
    }

    public AllergenAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(AllergenAttributes attributes) {
        this.attributes = attributes;
    }
}
