/*
 * A Serializable set of custom-field values that Gson fills from the @SerializedName keys. The
 * no-arg constructor sets the listed String fields to "" and isNotItemable to true. The two
 * nutritional-info fields get no default and stay null, and categoryHighlight stays false.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomFieldObject implements Serializable {

    @SerializedName("category-highlight")
    public boolean categoryHighlight;

    @SerializedName("nutritional-info-image")
    public String nutritionInfoImageUrl;

    @SerializedName("nutritional-info-story")
    public String nutritionInfoStory;

    @SerializedName("is-ingredient")
    public String isIngredient;

    @SerializedName("modifier-group")
    public String modifierGroup;

    @SerializedName("label")
    public String label;

    /**
     * Starts true in the constructor, so when Gson builds the object through it and
     * "cannot-switch-meal-sandwich" is absent, this field reads true rather than false.
     */
    @SerializedName("cannot-switch-meal-sandwich")
    public boolean isNotItemable;

    /**
     * Some keys in this class use underscores ("bottom_bun", "top_bun", "kiosk_address_id") while
     * most use hyphens; Gson matches each string exactly, so a key sent in the other style is not
     * mapped.
     */
    @SerializedName("bottom_bun")
    public String bottomBun;

    @SerializedName("patty")
    public String patty;

    @SerializedName("top_bun")
    public String topBun;

    @SerializedName("disable-pos-android")
    public String disablePosAndroid;

    @SerializedName("kiosk_address_id")
    public String kioskAddressId;

    @SerializedName("equivalent-pickup-item")
    public String equivalentPickupItem;

    @SerializedName("equivalent-delivery-item")
    public String equivalentDeliveryItem;


    public CustomFieldObject() {
        isIngredient = "";
        modifierGroup = "";
        label = "";
        isNotItemable = true;
        bottomBun = "";
        patty = "";
        topBun = "";
        disablePosAndroid = "";
        kioskAddressId = "";
        equivalentPickupItem = "";
        equivalentDeliveryItem = "";
    }

}
