/*
 * Gson-mapped, read-only entry that links one order type string to a menu id and the menu-uri to
 * load. Missing keys read back as empty strings.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The menu an order type uses: type ("deliver", "pickup", "eat-in", ...), menu id and menu file.
 */
public class OrderTypeMenus {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("menu-uri")
    private String menuUri = "";

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getMenuUri() {
        return menuUri;
    }
}
