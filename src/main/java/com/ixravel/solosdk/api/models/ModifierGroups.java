/*
 * Gson holder for the "data" array of modifier groups a resource links to, exposed as a list.
 */
package com.ixravel.solosdk.api.models;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The modifier groups a resource links to.
 */
public class ModifierGroups implements Serializable {

    /**
     * Starts empty, so a missing "data" key gives an empty list.
     */
    @SerializedName("data")
    private List<ModifierGroup> modifierGroups = new ArrayList<>();

    public List<ModifierGroup> getModifierGroups() {
        return modifierGroups;
    }
}
