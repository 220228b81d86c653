/*
 * Gson-mapped attribute block of a modifier group, filled either from an API response or by
 * ModifierGroupCdn.convert, which copies each field across. Strings start empty, numbers start at
 * 0 except enabled, which starts at 1, and visibilityConfig starts null, so a missing key yields
 * those values. Every accessor is a plain get or set with no checks. Minimum and maximum are never
 * compared, and enabled is an int flag rather than a boolean.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The attributes of a modifier group: its name, code, type and label (one of them "sizes" marks the sizes), limits, free count and visibility.
 */
public class ModifierGroupAttributes implements Serializable {

    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON has: a map, a list or a
     * primitive. The HashMap only remains when the key is absent.
     */
    @SerializedName("custom-fields")
    public Object customField = new HashMap<String, Object>();

    /**
     * Has no SerializedName, so Gson reads and writes it under its Java field name.
     * ModifierGroupCdn.convert overwrites it with the menu file's object.
     */
    public CustomFieldObject customFieldObjectMap = new CustomFieldObject();

    /**
     * Mapped from the modifier-group-id key, not id. ModifierGroupCdn.convert sets it to the same
     * value as the group's own id.
     */
    @SerializedName("modifier-group-id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    /**
     * Keeps every language, while name holds only the one language picked at conversion.
     */
    @SerializedName("translated-name")
    private Translated translatedName = new Translated();

    @SerializedName("code")
    private String code = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("label")
    private String label = "";

    /**
     * Starts at 1 rather than 0, so a missing key leaves the value 1.
     */
    @SerializedName("enabled")
    private int enabled = 1;

    @SerializedName("minimum")
    private int minimum = 0;

    @SerializedName("maximum")
    private int maximum = 0;

    @SerializedName("display-order")
    private int displayOrder = 0;

    @SerializedName("free-modifiers-count")
    private int freeModifiersCount = 0;

    @SerializedName("visibility-config")
    private VisibilityConfig visibilityConfig = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Translated getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(Translated translatedName) {
        this.translatedName = translatedName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getFreeModifiersCount() {
        return freeModifiersCount;
    }

    public void setFreeModifiersCount(int freeModifiersCount) {
        this.freeModifiersCount = freeModifiersCount;
    }

    public VisibilityConfig getVisibilityConfig() {
        return visibilityConfig;
    }

    public void setVisibilityConfig(VisibilityConfig visibilityConfig) {
        this.visibilityConfig = visibilityConfig;
    }

}
