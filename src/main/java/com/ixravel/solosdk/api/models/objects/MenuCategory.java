/*
 * Models a menu category read by Gson, plus item and location collections that are set through
 * setters rather than read from serialized names. On every call, the two item getters sort their
 * stored lists in place by each item's display order. getLocationIds gathers store ids from the
 * relationships into a set kept on the object, and getName picks a language with an English
 * fallback. Most fields start non-null, so a category from the no-argument constructor has empty
 * lists, sets and nested objects; customFieldsMap is the exception and starts null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MenuCategory implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("code")
    private String code = "";

    @SerializedName("display-order")
    private int displayOrder = 0;

    @SerializedName("name")
    private Translated name = new Translated();

    @SerializedName("description")
    private Translated description = new Translated();

    @SerializedName("image-uri")
    private String image = "";

    /**
     * enabled defaults to 0 here when the key is missing.
     */
    @SerializedName("enabled")
    private int enabled = 0;

    @SerializedName("attributes")
    private MenuCategoryAttributes attributes = new MenuCategoryAttributes();

    @SerializedName("relationships")
    private Relationships relationships = new Relationships();
    /**
     * menuItems, groupedMenuItems and locationIds have no serialized name; they are filled through
     * their setters, or for locationIds also by getLocationIds.
     */
    private List<MenuItem> menuItems = new ArrayList<>();

    private List<MenuItem> groupedMenuItems = new ArrayList<>();

    private Set<String> locationIds = new HashSet<>();

    @SerializedName("custom-fields")
    private CustomFields customFields = new CustomFields();


    @SerializedName("excluded-locations")
    private ArrayList<String> excludedLocations = new ArrayList<>();

    @SerializedName("excluded-apps")
    private ArrayList<String> excludedApps = new ArrayList<>();

    /**
     * customFieldsMap is public and starts null; no method in this class fills or reads it.
     */
    public Map<String, Object> customFieldsMap = null;
    
    public MenuCategory() {

    }
    public MenuCategoryAttributes getAttributes() {
        return attributes;
    }


    public String getCode() {
        return code;
    }

    public CustomFields getCustomFields() {
        return customFields;
    }

    public Translated getDescription() {
        return description;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getEnabled() {
        return enabled;
    }

    /**
     * Unlike getExcludedLocations, this returns the stored list itself, which is null after
     * setExcludedApps(null).
     */
    public List<String> getExcludedApps() {
        return excludedApps;
    }

    /**
     * Builds a new set on each call, so duplicates collapse (["a","b","a"] gives {a, b}) and
     * changes to the result leave the stored list alone; a null list gives an empty set.
     */
    public Set<String> getExcludedLocations() {
        if (excludedLocations != null) {
            return new HashSet<>(excludedLocations);
        } else {
            return new HashSet<>();
        }
    }

    /**
     * Sorts the stored list in place before returning it, so every call reorders groupedMenuItems
     * itself; display orders 3, 1, 2 come back as 1, 2, 3. Collections.sort is stable, so items
     * with equal orders keep their earlier relative order. Each item's attributes must be
     * non-null.
     */
    public List<MenuItem> getGroupedMenuItems() {
        Collections.sort(groupedMenuItems, new Comparator<MenuItem>() {
            @Override
            public int compare(MenuItem t1, MenuItem t2) {
                return t1.getAttributes().getDisplayOrder() - t2.getAttributes().getDisplayOrder();
            }
        });

        return groupedMenuItems;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Adds the id of every store under relationships into the existing set and never removes any,
     * so ids from earlier calls or from setLocationIds remain. The set returned is the stored one.
     */
    public Set<String> getLocationIds() {

        for (Store store : relationships.getLocations().getStores()) {
            locationIds.add(store.getId());
        }

        // Reassigns the same set object, so the stored field ends up unchanged.
        setLocationIds(locationIds);

        return locationIds;
    }


    /**
     * Applies the same in-place, stable display-order sort as getGroupedMenuItems, but to
     * menuItems.
     */
    public List<MenuItem> getMenuItems() {
        Collections.sort(menuItems, new Comparator<MenuItem>() {
            @Override
            public int compare(MenuItem t1, MenuItem t2) {
                return t1.getAttributes().getDisplayOrder() - t2.getAttributes().getDisplayOrder();
            }
        });

        return menuItems;
    }

    /**
     * Follows the same rules as the ingredient name lookup: language must not be null, "ar-sa" and
     * "fr" fall back to English when their value is null or empty, and any other code returns
     * English.
     */
    public String getName(String language) {

        String name = null;

        if (language.equalsIgnoreCase("ar-sa")) {
            name = this.name.getArabic();
            if (name == null || name.isEmpty()) {
                name = this.name.getEnglish();
            }
        } else if (language.equalsIgnoreCase("fr")) {
            name = this.name.getFrench();
            if (name == null || name.isEmpty()) {
                name = this.name.getEnglish();
            }
        } else {
            name = this.name.getEnglish();
        }

        return name;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setAttributes(MenuCategoryAttributes attributes) {
        this.attributes = attributes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomFields(CustomFields customFields) {
        this.customFields = customFields;
    }

    public void setDescription(Translated description) {
        this.description = description;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setExcludedApps(ArrayList<String> excludedApps) {
        this.excludedApps = excludedApps;
    }

    public void setExcludedLocations(ArrayList<String> excludedLocations) {
        this.excludedLocations = excludedLocations;
    }

    public void setGroupedMenuItems(List<MenuItem> groupedMenuItems) {
        this.groupedMenuItems = groupedMenuItems;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLocationIds(Set<String> locationIds) {
        this.locationIds = locationIds;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setName(Translated name) {
        this.name = name;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }
}
