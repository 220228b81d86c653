/*
 * Holds one modifier item as Gson reads it from JSON, keyed by the hyphenated names in the
 * @SerializedName annotations, together with several boolean flags that callers change only
 * through setters. The class also supports Java serialization. serialPersistentFields limits the
 * default mechanism to the listed fields, and writeObject and readObject append the two Gson-typed
 * fields after them: one as a JSON string and one as an optional object. The getters hand out the
 * stored references themselves, so a caller that changes a returned list or JsonObject changes
 * this instance too.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModifierItemAttributes implements Serializable {

    @SerializedName("modifier-id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("translated-name")
    private Translated translatedName = new Translated();

    @SerializedName("code")
    private String code = "";

    @SerializedName("image-uri")
    private String image = "";

    @SerializedName("price")
    private double price = 0.0;

    @SerializedName("quantity")
    private int quantity = 1;

    @SerializedName("display-order")
    private int displayOrder = 0;

    /**
     * This is an int rather than a boolean, and new instances start at 1; getEnabled returns the
     * raw number.
     */
    @SerializedName("enabled")
    private int enabled = 1;

    @SerializedName("minimum")
    private int minimum = 0;

    @SerializedName("maximum")
    private int maximum = 0;

    /**
     * Gson's JsonObject does not implement Serializable, so this field is left out of
     * serialPersistentFields and travels as text through writeObject and readObject.
     */
    @SerializedName("custom-field-map")
    private JsonObject customFields = new JsonObject();

    /**
     * Typed as Object, so Gson stores whatever structure it builds for the "custom-fields" value
     * here. The default plain new Object() is not Serializable, so writeObject writes null for it
     * and readObject restores a fresh new Object().
     */
    @SerializedName("custom-fields")
    public Object customField = new Object();

    public CustomFieldObject customFieldObjectMap = new CustomFieldObject();


    @SerializedName("modifier-group")
    private ModifierGroup modifierGroup = new ModifierGroup();


    /**
     * Unlike the other strings it has no initializer, so it stays null unless the JSON or a caller
     * sets it.
     */
    @SerializedName("your-way-stub-label")
    public String yourWayStubLabel;

    @SerializedName("excluded-locations")
    private List<Integer> excludedLocations = new ArrayList<>();

    @SerializedName("calorie-count")
    private int calorieCount = 0;

    /**
     * selected, isShouldShowQuantity and modifierItemQuantityExceedsMaximum start false, while
     * isUserInteractedWithModifierItem starts true.
     */
    private boolean selected = false;


    private boolean isShouldShowQuantity = false;

    private boolean modifierItemQuantityExceedsMaximum = false;

    private boolean isUserInteractedWithModifierItem = true;

    /**
     * Java serialization covers these fields by default; customFields and customField are written
     * by writeObject and read back by readObject.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("id", String.class),
            new ObjectStreamField("name", String.class),
            new ObjectStreamField("description", String.class),
            new ObjectStreamField("translatedName", Translated.class),
            new ObjectStreamField("code", String.class),
            new ObjectStreamField("image", String.class),
            new ObjectStreamField("price", double.class),
            new ObjectStreamField("quantity", int.class),
            new ObjectStreamField("displayOrder", int.class),
            new ObjectStreamField("enabled", int.class),
            new ObjectStreamField("minimum", int.class),
            new ObjectStreamField("maximum", int.class),
            new ObjectStreamField("customFieldObjectMap", CustomFieldObject.class),
            new ObjectStreamField("modifierGroup", ModifierGroup.class),
            new ObjectStreamField("yourWayStubLabel", String.class),
            new ObjectStreamField("excludedLocations", List.class),
            new ObjectStreamField("calorieCount", int.class),
            new ObjectStreamField("selected", boolean.class),
            new ObjectStreamField("isShouldShowQuantity", boolean.class),
            new ObjectStreamField("modifierItemQuantityExceedsMaximum", boolean.class),
            new ObjectStreamField("isUserInteractedWithModifierItem", boolean.class)
    };

    /**
     * Writes in a fixed order: the listed default fields, then the customFields JSON text, then
     * customField. readObject reads back in exactly this order, so the two methods must change
     * together. For example, customFields {"a":1} is written as the string {"a":1}.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(customFields == null ? null : customFields.toString());
        // customField is written only if it is Serializable; otherwise null is written, which
        // prevents NotSerializableException for plain objects or non-serializable Gson results.
        out.writeObject(customField instanceof Serializable ? customField : null);
    }

    /**
     * Mirrors writeObject step for step. Reading the two extra objects in a different order would
     * throw a ClassCastException or assign the wrong values.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        // A null string restores customFields as null rather than an empty JsonObject. The text
        // came from a JsonObject's toString, so getAsJsonObject succeeds on it.
        customFields = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
        Object field = in.readObject();
        // Replaces a null with new Object(), matching the field's initial value. A customField
        // that was not Serializable therefore comes back as a plain object, not its earlier
        // content.
        customField = field == null ? new Object() : field;
    }

    public int getCalorieCount() {
        return calorieCount;
    }

    /**
     * Returns the same calorieCount as getCalorieCount.
     */
    public int getCalories() {
        return calorieCount;
    }

    public String getCode() {
        return code;
    }

    /**
     * May return null after setCustomFields(null), or after deserializing an instance whose
     * customFields was null.
     */
    public JsonObject getCustomFields() {
        return customFields;
    }

    public String getDescription() {
        return description;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getEnabled() {
        return enabled;
    }

    public List<Integer> getExcludedLocations() {
        return excludedLocations;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public ModifierGroup getModifierGroup() {
        return modifierGroup;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public Translated getTranslatedName() {
        return translatedName;
    }

    public boolean hasModifierItemExceedMaximum() {
        return modifierItemQuantityExceedsMaximum;
    }


    public boolean hasUserInteractedWithModifierItem() {
        return isUserInteractedWithModifierItem;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShouldShowQuantity() {
        return isShouldShowQuantity;
    }

    public void setCalorieCount(int calorieCount) {
        this.calorieCount = calorieCount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomFields(JsonObject customFields) {
        this.customFields = customFields;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setExcludedLocations(List<Integer> excludedLocations) {
        this.excludedLocations = excludedLocations;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setModifierGroup(ModifierGroup modifierGroup) {
        this.modifierGroup = modifierGroup;
    }

    /**
     * Sets the flag that hasUserInteractedWithModifierItem reads back.
     */
    public void setModifierItemInteraction(boolean userInteractedWithModifierItem) {
        isUserInteractedWithModifierItem = userInteractedWithModifierItem;
    }

    public void setModifierItemQuantityExceedsMaximum(boolean modifierItemQuantityExceedsMaximum) {
        this.modifierItemQuantityExceedsMaximum = modifierItemQuantityExceedsMaximum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShouldShowQuantity(boolean shouldShowQuantity) {
        isShouldShowQuantity = shouldShowQuantity;
    }

    public void setTranslatedName(Translated translatedName) {
        this.translatedName = translatedName;
    }
}
