/*
 * parse builds a Block from one element of a response's data array. toString returns the name
 * alone, so a spinner adapter that calls toString shows just the block name.
 */
package com.ixravel.solosdk.api.models.objects.address;

import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

/**
 * One block of the block-and-street address form: its id and name; the name is what a spinner
 * shows.
 */
public class Block {

    private String id = "";
    private String name = "";

    public static Block parse(JSONObject json) {
        Block item = new Block();
        item.id = JSONObjectExt.toString(json, "id");
        JSONObject attributes = json.optJSONObject("attributes");
        // The name is read under "attributes" when present, and otherwise from the top level; the
        // id always comes from the top level. json must not be null, since optJSONObject is called
        // on it.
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
