/*
 * parse creates a Governorate from one element of a response's "data" array. toString gives just
 * the name, so a spinner that renders items with toString lists governorate names.
 */
package com.ixravel.solosdk.api.models.objects.address;

import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

/**
 * One governorate of the block-and-street address form: its id and name; the name is what a spinner
 * shows.
 */
public class Governorate {

    private String id = "";
    private String name = "";

    public static Governorate parse(JSONObject json) {
        Governorate item = new Governorate();
        item.id = JSONObjectExt.toString(json, "id");
        JSONObject attributes = json.optJSONObject("attributes");
        // Takes the name from "attributes" when that object exists, else from the top level; the
        // id is always read at the top level. Calling parse with a null json throws.
        item.name = JSONObjectExt.toString(attributes != null ? attributes : json, "name");
        return item;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
