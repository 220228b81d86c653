/*
 * Gson-mapped holder for one combo variant: an id and the ordered component list, both starting
 * empty so a missing key leaves an empty value rather than null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One variant of a combo meal (one per size of the combo item): its components in order.
 */
public class MenuItemCombo implements Serializable {

    @SerializedName("id")
    public String id = "";

    @SerializedName("components")
    public ArrayList<MenuItemComponents> components = new ArrayList<>();
}
