/*
 * Plain Gson model with public fields and no defaults, so type, id and attributes are null when
 * absent.
 */
package com.ixravel.solosdk.api.models.objects.combo;

import com.google.gson.annotations.SerializedName;

/**
 * A combo line of a past order (type "combo" in "included"): which item it was and what was
 * picked.
 */
public class ComboItemMain {

    @SerializedName("type")
    public String type;

    @SerializedName("id")
    public String id;

    @SerializedName("attributes")
    public ComboItemMainAttributes attributes;
}
