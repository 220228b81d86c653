/*
 * Gson holder for an allergen's per-language name and icon, its enabled flag and its display
 * order; absent keys keep the defaults, enabled 1 and displayOrder 0.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The attributes of an allergen: its name and icon in each language.
 */
public class AllergenAttributes implements Serializable {

    /**
     * Both Translated fields start non-null, so getName and getIcon return an object even when the
     * keys are absent.
     */
    @SerializedName("name")
    private Translated name = new Translated();

    @SerializedName("icon")
    private Translated icon = new Translated();

    @SerializedName("enabled")
    private int enabled = 1;

    @SerializedName("display-order")
    private int displayOrder = 0;

    public Translated getName() {
        return name;
    }

    public void setName(Translated name) {
        this.name = name;
    }

    public Translated getIcon() {
        return icon;
    }

    public void setIcon(Translated icon) {
        this.icon = icon;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * Picks the icon for one language through Translated.getValue, and gives "" when icon is null.
     */
    public String getIcon(String language) {
        return icon != null ? icon.getValue(language) : "";
    }

}
