/*
 * Promotion details for a coupon: item data, discount data and redemption limits, with every field
 * marked @Expose and @SerializedName. parsePromotionAttributes reads each key straight from an
 * org.json JSONObject, using isNull to choose between the value and a default of "" or 0. It
 * passes the results to the fourteen-argument constructor in declaration order. The no-arg
 * constructor uses the same "" and 0 defaults, and toString prints all fourteen fields.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class CouponPromotionAttributes {
    @Expose
    @SerializedName( "created-at" )
    private String createdAt;
    @Expose
    @SerializedName( "updated-at" )
    private String updatedAt;
    @Expose
    @SerializedName( "type" )
    private String type;
    @Expose
    @SerializedName( "item-id" )
    private String itemId;
    @Expose
    @SerializedName( "item-code" )
    private String itemCode;
    @Expose
    @SerializedName( "item-name" )
    private String itemName;
    @Expose
    @SerializedName( "item-quantity" )
    private int itemQuantity;
    @Expose
    @SerializedName( "item-price" )
    private int itemPrice;
    @Expose
    @SerializedName( "discount-type" )
    private String discountType;
    @Expose
    @SerializedName( "discount-code" )
    private String discountCode;
    @Expose
    @SerializedName( "discount-value" )
    private int discountValue;
    @Expose
    @SerializedName( "discount-max" )
    private int discountMax;
    @Expose
    @SerializedName( "redemption-limit-global" )
    private int redemptionLimitGlobal;
    @Expose
    @SerializedName( "redemption-limit-customer" )
    private int redemptionLimitCustomer;

    /**
     * Matches the defaults the parser uses for missing keys, so an object made here looks like one
     * parsed from an empty JSONObject.
     */
    public CouponPromotionAttributes() {
        createdAt = "";
        updatedAt = "";
        type = "";
        itemId = "";
        itemCode = "";
        itemName = "";
        itemQuantity = 0;
        itemPrice = 0;
        discountType = "";
        discountCode = "";
        discountValue = 0;
        discountMax = 0;
        redemptionLimitGlobal = 0;
        redemptionLimitCustomer = 0;
    }

    public CouponPromotionAttributes(String createdAt, String updatedAt, String type, String itemId, String itemCode, String itemName, int itemQuantity, int itemPrice, String discountType, String discountCode, int discountValue, int discountMax, int redemptionLimitGlobal, int redemptionLimitCustomer) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.type = type;
        this.itemId = itemId;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.itemQuantity = itemQuantity;
        this.itemPrice = itemPrice;
        this.discountType = discountType;
        this.discountCode = discountCode;
        this.discountValue = discountValue;
        this.discountMax = discountMax;
        this.redemptionLimitGlobal = redemptionLimitGlobal;
        this.redemptionLimitCustomer = redemptionLimitCustomer;
    }

    /**
     * JSONObject.isNull is true both for a missing key and for a JSON null, so either case yields
     * "" or 0. Present values then go through optString or optInt, which convert rather than
     * throw. A numeric "item-id" of 42, for example, becomes the String "42".
     */
    public static CouponPromotionAttributes parsePromotionAttributes(JSONObject object) {
        String createdAt = object.isNull("created-at") ? "" : object.optString("created-at");
        String updatedAt = object.isNull("updated-at") ? "" : object.optString("updated-at");
        String type = object.isNull("type") ? "" : object.optString("type");
        String itemId = object.isNull("item-id") ? "" : object.optString("item-id");
        String itemCode = object.isNull("item-code") ? "" : object.optString("item-code");
        String itemName = object.isNull("item-name") ? "" : object.optString("item-name");
        // optInt converts a present number with intValue and returns 0 for text it cannot read as
        // a number. For example, "item-quantity": 2.9 gives 2, and "item-quantity": "two" gives 0.
        int itemQuantity = object.isNull("item-quantity") ? 0 : object.optInt("item-quantity");
        int itemPrice = object.isNull("item-price") ? 0 : object.optInt("item-price");
        String discountType = object.isNull("discount-type") ? "" : object.optString("discount-type");
        // The test is negated compared with the lines around it, but the result is the same: a
        // present, non-null value, or "" otherwise.
        String discountCode = !object.isNull("discount-code") ? object.optString("discount-code") : "";
        int discountValue = object.isNull("discount-value") ? 0 : object.optInt("discount-value");
        int discountMax = object.isNull("discount-max") ? 0 : object.optInt("discount-max");
        int redemptionLimitGlobal = object.isNull("redemption-limit-global") ? 0 : object.optInt("redemption-limit-global");
        // The same as the other int reads, with the branches swapped: the value when present and
        // non-null, otherwise 0.
        int redemptionLimitCustomer = !object.isNull("redemption-limit-customer") ? object.optInt("redemption-limit-customer") : 0;
        return new CouponPromotionAttributes(
                createdAt,
                updatedAt,
                type,
                itemId,
                itemCode,
                itemName,
                itemQuantity,
                itemPrice,
                discountType,
                discountCode,
                discountValue,
                discountMax,
                redemptionLimitGlobal,
                redemptionLimitCustomer
        );
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public int getDiscountMax() {
        return discountMax;
    }

    public String getDiscountType() {
        return discountType;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public int getRedemptionLimitCustomer() {
        return redemptionLimitCustomer;
    }

    public int getRedemptionLimitGlobal() {
        return redemptionLimitGlobal;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setDiscountMax(int discountMax) {
        this.discountMax = discountMax;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public void setRedemptionLimitCustomer(int redemptionLimitCustomer) {
        this.redemptionLimitCustomer = redemptionLimitCustomer;
    }

    public void setRedemptionLimitGlobal(int redemptionLimitGlobal) {
        this.redemptionLimitGlobal = redemptionLimitGlobal;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields, one "Label - value" pair per line separated by "\n", in
        // declaration order with no trailing newline.
        return "Created At - " + createdAt + "\n" +
                "Updated At - " + updatedAt + "\n" +
                "Type - " + type + "\n" +
                "Item ID - " + itemId + "\n" +
                "Item Code - " + itemCode + "\n" +
                "Item Name - " + itemName + "\n" +
                "Item Quantity - " + itemQuantity + "\n" +
                "Item Price - " + itemPrice + "\n" +
                "Discount Type - " + discountType + "\n" +
                "Discount Code - " + discountCode + "\n" +
                "Discount Valude - " + discountValue + "\n" +
                "Discount Max - " + discountMax + "\n" +
                "Redemption Limit Global - " + redemptionLimitGlobal + "\n" +
                "Redemption Limit Customer - " + redemptionLimitCustomer;
    }
}
