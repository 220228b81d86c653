/*
 * A Serializable modifier item whose public fields Gson fills from the @SerializedName keys and
 * callers then read or change directly. The no-arg constructor gives each field a non-null start
 * except menuItem. It sets quantity to 1, not 0, and leaves itemId at 0.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ComponentModifierItem implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public Translated name;

    @SerializedName("image-uri")
    public String image;

    @SerializedName("display-order")
    public int displayOrder;

    @SerializedName("price")
    public double price;
    public boolean selected;

    @SerializedName("attributes")
    public ModifierItemAttributes attributes;


    /**
     * Holds plain id strings from "modifier-groups". The two lists below hold whole ModifierGroup
     * objects from the separate keys "modifier-group" and "modifier-groups-map".
     */
    @SerializedName("modifier-groups")
    public ArrayList<String> modifierGroupsIds;


    @SerializedName("modifier-group")
    public ArrayList<ModifierGroup> modifierGroups;

    @SerializedName("modifier-groups-map")
    public ArrayList<ModifierGroup> modifierGroupsMap;


    @SerializedName("minimum")
    public int minimum;

    @SerializedName("maximum")
    public int maximum;

    @SerializedName("menu-item")
    public MenuItem menuItem;
    @SerializedName("quantity")
    public int quantity;

    @SerializedName("item-id")
    public int itemId;

    /**
     * The empty lists and Translated/ModifierItemAttributes instances let callers iterate or read
     * nested fields without null checks when Gson leaves those keys out. menuItem has no such
     * default and stays null.
     */
    public ComponentModifierItem() {
        id = "";
        name = new Translated();
        image = "";
        displayOrder = 0;
        price = 0;
        selected = false;
        attributes = new ModifierItemAttributes();
        modifierGroupsIds = new ArrayList<>();
        modifierGroups = new ArrayList<>();
        modifierGroupsMap = new ArrayList<>();
        minimum = 0;
        maximum = 0;
        quantity = 1;
    }

}
