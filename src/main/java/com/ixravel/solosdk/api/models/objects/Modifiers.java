/*
 * Gson wrapper for a relationship's "data" array of modifiers. getModifierItems returns that live
 * list, which is empty when the key is missing.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;


/**
 * The modifiers a resource links to.
 */
public class Modifiers implements Serializable {

    @SerializedName("data")
    private ArrayList<ModifierItem> data = new ArrayList<>();

    public ArrayList<ModifierItem> getModifierItems() {
        return data;
    }
}
