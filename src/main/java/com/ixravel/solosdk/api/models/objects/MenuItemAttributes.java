/*
 * Holds a menu item's API attributes plus its cart state, with Gson reading each JSON key into a
 * field that has a plain getter and setter. MenuItem.toCdn copies the display, price and flag
 * fields from here into the menu-file fields, and MenuItem.getQuantity and setQuantity go straight
 * to quantity here. getPrice(locationId) picks a per-location price from prices by scanning in
 * order. The class is Serializable, so it travels with a serialized MenuItem.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The attributes of a menu item resource of the API, and the cart state of an item: quantity, notes, upsell and reorder flags.
 */
public class MenuItemAttributes implements Serializable {

    @SerializedName("name")
    private String name = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("image-uri")
    private String image = "";

    /**
     * The base price, copied into MenuItem's price by toCdn and returned by getPrice(locationId)
     * when no location entry matches.
     */
    @SerializedName("price")
    private double price = 0.0;

    @SerializedName("list-price")
    private double listPrice = 0.0;

    /**
     * Changed only through its setter or the JSON; nothing here derives it from price or
     * listPrice.
     */
    @SerializedName("final-price")
    private double finalPrice = 0.0;

    @SerializedName("prices")
    private List<LocationPrice> prices = new ArrayList<>();

    /**
     * Starts at 1, so an item read without "quantity" counts as one in the cart.
     */
    @SerializedName("quantity")
    private int quantity = 1;

    /**
     * Starts at 0 and is kept apart from quantity; nothing here adds the two.
     */
    @SerializedName("upsell-quantity")
    private int upsellQuantity = 0;

    @SerializedName("notes")
    private String notes = "";

    /**
     * The upsell and reorder flags both start false and change only through the JSON or their
     * setters.
     */
    @SerializedName("is-upsell")
    private boolean upsell = false;

    @SerializedName("is-reorder")
    private boolean reorder = false;

    @SerializedName("display-order")
    private int displayOrder = 0;

    /**
     * Two availability values sit side by side: enabled is an int starting at 1 and active is a
     * boolean starting true, and nothing here links them.
     */
    @SerializedName("enabled")
    private int enabled = 1;

    @SerializedName("active")
    private boolean active = true;

    @SerializedName("disable-for-pickup")
    private int disableForPickup = 0;

    @SerializedName("disable-for-delivery")
    private int disableForDelivery = 0;

    @SerializedName("must-be-customized")
    private boolean mustBeCustomized = false;

    @SerializedName("is-combo")
    private boolean combo = false;

    /**
     * Only this class's getter and setter use it; MenuItem.toCdn does not copy it into MenuItem's
     * own promotion flag.
     */
    @SerializedName("is-promotion")
    private boolean isPromotion = false;

    /**
     * The item id is a string, while categoryId is an int that defaults to 0.
     */
    @SerializedName("item-id")
    private String itemId = "";

    @SerializedName("category-id")
    private int categoryId = 0;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public List<LocationPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<LocationPrice> prices) {
        this.prices = prices;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getUpsellQuantity() {
        return upsellQuantity;
    }

    public void setUpsellQuantity(int upsellQuantity) {
        this.upsellQuantity = upsellQuantity;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public boolean isUpsell() {
        return upsell;
    }

    public void setUpsell(boolean upsell) {
        this.upsell = upsell;
    }

    public boolean isReorder() {
        return reorder;
    }

    public void setReorder(boolean reorder) {
        this.reorder = reorder;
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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getDisableForPickup() {
        return disableForPickup;
    }

    public void setDisableForPickup(int disableForPickup) {
        this.disableForPickup = disableForPickup;
    }

    public int getDisableForDelivery() {
        return disableForDelivery;
    }

    public void setDisableForDelivery(int disableForDelivery) {
        this.disableForDelivery = disableForDelivery;
    }

    public boolean isMustBeCustomized() {
        return mustBeCustomized;
    }

    public void setMustBeCustomized(boolean mustBeCustomized) {
        this.mustBeCustomized = mustBeCustomized;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public boolean getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(boolean isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The price at the given location when there is one, else the base price.
     */
    public double getPrice(String locationId) {
        // Example: prices holding location 3 at 4.0 with locationId "3" gives 4.0, and any other
        // id gives the base price. Entries with a null price are skipped, and the first match
        // wins.
        if (locationId != null && prices != null) {
            for (LocationPrice locationPrice : prices) {
                if (locationPrice.getPrice() != null && String.valueOf(locationPrice.getLocation()).equals(locationId)) {
                    return locationPrice.getPrice();
                }
            }
        }
        return price;
    }

}
