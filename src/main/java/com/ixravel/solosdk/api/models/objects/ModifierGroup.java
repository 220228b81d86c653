/*
 * Gson maps one class onto two JSON shapes of a modifier group. The API resource fills id,
 * attributes and relationships. A menu item's link fills min, max, display order, free count,
 * defaults, visibility and the modifier lists. Fields a shape leaves out keep their initial
 * values, so readers see zeros and empty lists rather than null; visibilityConfig is the exception
 * and stays null when absent. The id helpers walk relationships into flat id lists, and most
 * getters return the live lists, so edits through them change the group.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A modifier group. As an API resource it has type, id, attributes and relationships; as a menu
 * item's link to a group (menu file) it carries the limits, defaults, visibility and modifier
 * references that hold for that item. modifierItems holds the group's resolved modifiers.
 */
public class ModifierGroup implements Serializable {

    @SerializedName("id")
    private String id = "";

    /**
     * Defaults to OPTIONS. Gson matches the JSON string against the enum constant names, since the
     * constants carry no SerializedName.
     */
    @SerializedName("group-type")
    private ModifierGroupType type = ModifierGroupType.OPTIONS;

    @SerializedName("attributes")
    private ModifierGroupAttributes attributes = new ModifierGroupAttributes();

    @SerializedName("relationships")
    private Relationships relationships = new Relationships();

    @SerializedName("min")
    private int min = 0;

    @SerializedName("max")
    private int max = 0;

    @SerializedName("display-order")
    private int displayOrder = 0;

    @SerializedName("free-modifiers-count")
    private int freeModifiersCount = 0;

    @SerializedName("default-modifiers")
    private ArrayList<String> defaultModifiers = new ArrayList<>();

    /**
     * Unlike the other fields, this has no initial value, so it stays null when the JSON has no
     * visibility-config.
     */
    @SerializedName("visibility-config")
    private VisibilityConfig visibilityConfig;

    @SerializedName("modifiers")
    private ArrayList<ModifierItem> modifiers = new ArrayList<>();

    /**
     * Holds Integer ids, while every other id list in this class holds strings.
     */
    @SerializedName("exclude-modifiers")
    private ArrayList<Integer> excludeModifiers = new ArrayList<>();

    @SerializedName("excluded-locations")
    private List<String> excludedLocations = new ArrayList<>();

    @SerializedName("modifier-items")
    private List<ModifierItem> modifierItems = new ArrayList<>();

    public ModifierGroup() {
    }

    /** Ids of the modifiers the API resource links to. */
    public List<String> getModifierItemsIds() {
        // Builds a fresh list in relationship order. The list is empty when relationships or its
        // modifiers block is null.
        List<String> ids = new ArrayList<>();
        if (relationships != null && relationships.getModifiers() != null) {
            for (ModifierItem item : relationships.getModifiers().getModifierItems()) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    /** Ids of the locations the API resource links to. */
    public List<String> getLocationIds() {
        // Same walk as getModifierItemsIds, over the linked stores' ids instead of modifier ids.
        List<String> ids = new ArrayList<>();
        if (relationships != null && relationships.getLocations() != null) {
            for (Store store : relationships.getLocations().getStores()) {
                ids.add(store.getId());
            }
        }
        return ids;
    }

    /** The default modifier ids, in list order. */
    public Set<String> getDefaultModifiers() {
        // Copies into a new LinkedHashSet, so duplicates collapse to their first position and
        // changes to the set never reach the field. For example, [a, b, a] gives {a, b}.
        return defaultModifiers != null ? new LinkedHashSet<>(defaultModifiers) : new LinkedHashSet<>();
    }

    public void setDefaultModifiers(ArrayList<String> defaultModifiers) {
        this.defaultModifiers = defaultModifiers;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ModifierGroupType getType() {
        return type;
    }

    public void setType(ModifierGroupType type) {
        this.type = type;
    }

    public ModifierGroupAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(ModifierGroupAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getFreeModifiersCount() {
        return freeModifiersCount;
    }

    public VisibilityConfig getVisibilityConfig() {
        return visibilityConfig;
    }

    public ArrayList<ModifierItem> getModifiers() {
        return modifiers;
    }

    public void setModifiers(ArrayList<ModifierItem> modifiers) {
        this.modifiers = modifiers;
    }

    public ArrayList<Integer> getExcludeModifiers() {
        return excludeModifiers;
    }

    public void setExcludeModifiers(ArrayList<Integer> excludeModifiers) {
        this.excludeModifiers = excludeModifiers;
    }

    public List<String> getExcludedLocations() {
        // Returns the live list when it is set, but a throwaway empty list when the field is null,
        // so adding to the result only sticks in the first case.
        return excludedLocations != null ? excludedLocations : new ArrayList<>();
    }

    public List<ModifierItem> getModifierItems() {
        return modifierItems;
    }

    public void setModifierItems(List<ModifierItem> modifierItems) {
        this.modifierItems = modifierItems;
    }
}
