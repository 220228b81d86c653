/*
 * Holds one ingredient's attributes as Gson reads them from JSON keys such as "ingredient-id" and
 * "display-order", with plain getters and setters over the fields. Every field starts with a
 * default. Gson keeps that default when a key is absent, because the class has an implicit
 * no-argument constructor. All fields are strings or primitives, so the object goes through Java
 * serialization as it is.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The attributes of an ingredient of an item; selected means the ingredient stays in the item.
 */
public class IngredientAttributes implements Serializable {

    @SerializedName("ingredient-id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("image-uri")
    private String image = "";

    @SerializedName("price")
    private double price = 0.0;

    /**
     * Starts at 1, so an ingredient read without a "quantity" key counts as one unit.
     */
    @SerializedName("quantity")
    private int quantity = 1;

    @SerializedName("display-order")
    private int displayOrder = 0;

    /**
     * An int flag rather than a boolean; it starts at 1 and is passed through unchanged, with no
     * range check.
     */
    @SerializedName("enabled")
    private int enabled = 1;

    /**
     * Both limits start at 0, and nothing here compares them with quantity or with each other.
     */
    @SerializedName("minimum-quantity")
    private int minimum = 0;

    @SerializedName("maximum-quantity")
    private int maximum = 0;

    /**
     * Has a getter but no setter, so only deserialization gives it a value other than 0.
     */
    @SerializedName("sort-position")
    private float sortPosition = 0f;

    /**
     * Starts true, so an ingredient is selected unless the JSON says false or setSelected changes
     * it.
     */
    @SerializedName("selected")
    private boolean selected = true;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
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

    public float getSortPosition() {
        return sortPosition;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
