/*
 * Gson-mapped promotion details: a name and type, the discount as a type, a value and an optional
 * cap, the item a promotion gives with its price and quantity, and the list of PromotionRules.
 * Nothing here applies a discount or checks a rule. The class only carries values, through plain
 * getters and setters with no validation.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The attributes of a promotion: its type ("discount", "delivery", "item"), discount, the item it gives and the rules it needs.
 */
public class PromotionAttributes {

    @SerializedName("name")
    private String name = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("discount-type")
    private String discountType = "";

    /**
     * Read as a double. Its meaning depends on discountType, which this class does not interpret.
     */
    @SerializedName("discount-value")
    private double discountValue = 0.0;

    /**
     * A boxed Float, so a missing cap stays null and can be told apart from a cap of 0. Unboxing
     * it without a check throws when it is null.
     */
    @SerializedName("discount-max")
    private Float discountMax = null;

    @SerializedName("item-id")
    private String itemId = "";

    @SerializedName("item-name")
    private String itemName = "";

    @SerializedName("item-price")
    private double itemPrice = 0.0;

    /**
     * 0 when absent, like itemPrice, so a promotion with no item keys keeps the empty and zero
     * defaults.
     */
    @SerializedName("item-quantity")
    private int itemQuantity = 0;

    /**
     * getRules returns this live list, which is empty rather than null when the key is absent.
     */
    @SerializedName("rules")
    private List<PromotionRules> rules = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public Float getDiscountMax() {
        return discountMax;
    }

    public void setDiscountMax(Float discountMax) {
        this.discountMax = discountMax;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public List<PromotionRules> getRules() {
        return rules;
    }

    public void setRules(List<PromotionRules> rules) {
        this.rules = rules;
    }

}
