/*
 * Reads a slider's id and label from an org.json object through parse; the getters only return
 * them.
 */
package com.ixravel.solosdk.api.models.objects;

import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

/**
 * A slider (a set of banners) by id and label, such as "Mid Banner".
 */
public class Slider {

    private String id = "";
    private String label = "";

    public static Slider parse(JSONObject json) {
        Slider slider = new Slider();
        slider.id = JSONObjectExt.toString(json, "id");
        JSONObject attributes = json.optJSONObject("attributes");
        // The label is looked up under "attributes" when that object exists, and otherwise on the
        // object itself, so both {"id":..,"attributes":{"label":..}} and a flat
        // {"id":..,"label":..} yield a label.
        slider.label = JSONObjectExt.toString(attributes != null ? attributes : json, "label");
        return slider;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
