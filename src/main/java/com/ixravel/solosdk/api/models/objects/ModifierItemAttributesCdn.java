/*
 * Models a modifier item whose name arrives as a Translated object holding several languages, and
 * convert turns it into a ModifierItemAttributes. convert chooses one language for the plain name
 * from a locale string and copies the remaining fields across. Object fields are shared rather
 * than copied, so afterwards both instances point at the same Translated, JsonObject,
 * ModifierGroup, list and custom-field objects.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModifierItemAttributesCdn implements Serializable {

    @SerializedName("modifier-id")
    private String id = "";

    /**
     * getName(locale) picks one language from this value, and getTranslatedName returns it whole.
     */
    @SerializedName("name")
    private Translated name = new Translated();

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

    @SerializedName("enabled")
    private int enabled = 1;

    @SerializedName("minimum")
    private int minimum = 0;

    @SerializedName("maximum")
    private int maximum = 0;

    @SerializedName("custom-field-map")
    private JsonObject customFields = new JsonObject();

    @SerializedName("custom-fields")
    public Object customField = new Object();

    public CustomFieldObject customFieldObjectMap = new CustomFieldObject();


    @SerializedName("modifier-group")
    private ModifierGroup modifierGroup = new ModifierGroup();

    @SerializedName("excluded-locations")
    private List<Integer> excludedLocations = new ArrayList<>();

    @SerializedName("calorie-count")
    private int calorieCount = 0;

    private boolean selected = false;



    /**
     * Both modifierData and locale must be non-null, because getName calls
     * locale.equalsIgnoreCase. Fields this method does not set keep the ModifierItemAttributes
     * defaults: description stays "", yourWayStubLabel stays null, and the quantity, maximum and
     * interaction flags keep their initial values.
     */
    public static ModifierItemAttributes convert(ModifierItemAttributesCdn modifierData, String locale) {
        ModifierItemAttributes modifierItemAttributes = new ModifierItemAttributes();
        modifierItemAttributes.setId(modifierData.getId());
        // The target receives both the single chosen string and the full Translated object on the
        // next line, so it can still reach the other languages.
        modifierItemAttributes.setName(modifierData.getName(locale));
        modifierItemAttributes.setTranslatedName(modifierData.getTranslatedName());
        modifierItemAttributes.setCode(modifierData.getCode());
        modifierItemAttributes.setImage(modifierData.getImage());
        modifierItemAttributes.setPrice(modifierData.getPrice());
        modifierItemAttributes.setQuantity(modifierData.getQuantity());
        modifierItemAttributes.setDisplayOrder(modifierData.getDisplayOrder());
        modifierItemAttributes.setEnabled(modifierData.getEnabled());
        modifierItemAttributes.setMinimum(modifierData.getMinimum());
        modifierItemAttributes.setMaximum(modifierData.getMaximum());
        // These two fields are public and have no setters, so they are assigned directly. The same
        // instances then belong to both objects.
        modifierItemAttributes.customField = modifierData.customField;
        modifierItemAttributes.customFieldObjectMap = modifierData.customFieldObjectMap;
        modifierItemAttributes.setCustomFields(modifierData.getCustomFields());
        modifierItemAttributes.setModifierGroup(modifierData.getModifierGroup());
        modifierItemAttributes.setSelected(modifierData.isSelected());
        // Passes the same list instance that getExcludedLocations would return, so the source and
        // the converted object share it.
        modifierItemAttributes.setExcludedLocations(modifierData.excludedLocations);
        modifierItemAttributes.setCalorieCount(modifierData.getCalorieCount());

        return modifierItemAttributes;
    }

    public int getCalorieCount() {
        return calorieCount;
    }

    public String getCode() {
        return code;
    }

    public JsonObject getCustomFields() {
        return customFields;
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

    /**
     * Compares ignoring case, so "EN-US" selects English. Only the exact strings "en-us" and "fr"
     * are matched, so "fr-CA" or "en-GB" fall through to Arabic.
     */
    public String getName(String locale) {
        if(locale.equalsIgnoreCase("en-us")) {
            return name.getEnglish();
        } else if (locale.equalsIgnoreCase("fr")) {
            return name.getFrench();
        } else {
            // Every other locale, including an empty string, returns the Arabic name.
            return name.getArabic();
        }
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public Translated getTranslatedName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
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

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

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

    public void setName(Translated name) {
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
}
