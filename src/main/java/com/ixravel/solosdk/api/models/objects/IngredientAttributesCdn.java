/*
 * Holds an ingredient as Gson reads it, with its name kept in several languages inside a
 * Translated object. convert turns it into an IngredientAttributes for one chosen language. It
 * copies every field through the getters and resolves the name with getName, so the language rules
 * there decide which name the converted object carries.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

public class IngredientAttributesCdn {

    @SerializedName("ingredient-id")
    private String id = "";
    @SerializedName("name")
    private Translated name = new Translated();
    @SerializedName("image-uri")
    private String image = "";
    @SerializedName("price")
    private double price = 0D;
    /**
     * These initializers apply when the JSON lacks the key: quantity 1, enabled 1, and minimum and
     * maximum 0.
     */
    @SerializedName("quantity")
    private int quantity = 1;

    @SerializedName("display-order")
    private int displayOrder = 0;
    @SerializedName("enabled")
    private int enabled = 1;
    @SerializedName("minimum-quantity")
    private int minimum = 0;
    @SerializedName("maximum-quantity")
    private int maximum = 0;

    /**
     * selected has no serialized name and starts true, so convert passes true unless setSelected
     * changed it first.
     */
    private boolean selected = true;

    /**
     * attributesCdn must not be null, and language is passed on to getName, so it must not be null
     * either; the result is a new object filled field by field.
     */
    public static IngredientAttributes convert(IngredientAttributesCdn attributesCdn, String language) {

        IngredientAttributes attributes = new IngredientAttributes();
        attributes.setId(attributesCdn.getId());
        attributes.setName(attributesCdn.getName(language));
        attributes.setImage(attributesCdn.getImage());
        attributes.setPrice(attributesCdn.getPrice());
        attributes.setQuantity(attributesCdn.getQuantity());
        attributes.setDisplayOrder(attributesCdn.getDisplayOrder());
        attributes.setEnabled(attributesCdn.getEnabled());
        attributes.setMinimum(attributesCdn.getMinimum());
        attributes.setMaximum(attributesCdn.getMaximum());
        attributes.setSelected(attributesCdn.isSelected());

        return attributes;

    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getEnabled() {
        return enabled;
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

    /**
     * language must not be null, since equalsIgnoreCase is called on it. "ar-sa" and "fr" match in
     * any letter case and fall back to English when their translation is null or empty; for
     * example, "FR" with a French value of "" returns the English name. Any other code returns
     * English with no fallback.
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

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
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
