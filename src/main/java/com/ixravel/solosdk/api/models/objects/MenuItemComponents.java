/*
 * Gson-mapped combo step holding an id, a translated name and the pickable ComponentModifierItem
 * list in JSON order. Missing keys keep these empty defaults instead of null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One step of a combo meal (the sandwich, the side, the drink): its name and the items to pick
 * from.
 */
public class MenuItemComponents implements Serializable {

    @SerializedName("id")
    public String id = "";

    @SerializedName("name")
    public Translated name = new Translated();

    @SerializedName("items")
    public ArrayList<ComponentModifierItem> items = new ArrayList<>();
}
