/*
 * Coupon data with nine String fields and six numeric or boolean fields. The nine-argument
 * constructor takes only the Strings, so parseCouponAttributes builds the object first and then
 * fills the other six through their setters. The no-arg constructor sets "" for Strings and
 * 0/false for the rest. toString prints only the nine Strings.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

/**
 * Coupon attributes, read through Gson, the setters or parseCouponAttributes.
 */
public class CouponAttributes {
    @SerializedName("created-at")
    private String createdAt;
    @SerializedName("updated-at")
    private String updatedAt;
    @SerializedName("code")
    private String code;
    @SerializedName("description")
    private String description;
    @SerializedName("valid-from")
    private String validFrom;
    @SerializedName("valid-until")
    private String validUntil;
    @SerializedName("customer-id")
    private String customerId;
    @SerializedName("customer-name")
    private String customerName;
    @SerializedName("order-id")
    private String orderId;
    @SerializedName("use-count")
    private int useCount;
    @SerializedName("use-max")
    private int useMax;
    @SerializedName("is-expired")
    private boolean isExpired;
    @SerializedName("is-valid")
    private boolean isValid;
    @SerializedName("value")
    private int value;
    @SerializedName("is-percentage")
    private boolean isPercentage;

    /**
     * Gives Gson a fully non-null starting object, so absent String keys read as "" rather than
     * null.
     */
    public CouponAttributes() {
        createdAt = "";
        updatedAt = "";
        code = "";
        description = "";
        validFrom = "";
        validUntil = "";
        customerId = "";
        customerName = "";
        orderId = "";
        useCount = 0;
        useMax = 0;
        isExpired = false;
        isValid = false;
        value = 0;
        isPercentage = false;
    }

    /**
     * Takes no count, value or flag arguments, so useCount, useMax, value and the three booleans
     * keep their Java defaults of 0 and false until a setter changes them.
     */
    public CouponAttributes(String createdAt, String updatedAt, String code, String description, String validFrom, String validUntil, String customerId, String customerName, String orderId) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.code = code;
        this.description = description;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.customerId = customerId;
        this.customerName = customerName;
        this.orderId = orderId;
    }

    /**
     * Reads the string keys and "use-count", "use-max", "is-expired", "is-valid", "value" and
     * "is-percentage", as Gson does.
     */
    public static CouponAttributes parseCouponAttributes(JSONObject object) {
        // Each key string equals the matching @SerializedName value, so this parser and Gson agree
        // on where each value lands.
        String createdAt = JSONObjectExt.toString(object, "created-at");
        String updatedAt = JSONObjectExt.toString(object, "updated-at");
        String code = JSONObjectExt.toString(object, "code");
        String description = JSONObjectExt.toString(object, "description");
        String validFrom = JSONObjectExt.toString(object, "valid-from");
        String validUntil = JSONObjectExt.toString(object, "valid-until");
        String customerId = JSONObjectExt.toString(object, "customer-id");
        String customerName = JSONObjectExt.toString(object, "customer-name");
        String orderId = JSONObjectExt.toString(object, "order-id");
        CouponAttributes attributes = new CouponAttributes(
                createdAt,
                updatedAt,
                code,
                description,
                validFrom,
                validUntil,
                customerId,
                customerName,
                orderId
        );
        // These setter calls must follow construction because the constructor has no parameters
        // for these fields. Without them, all six would stay 0 or false whatever the JSON holds.
        attributes.setUseCount(JSONObjectExt.toInt(object, "use-count"));
        attributes.setUseMax(JSONObjectExt.toInt(object, "use-max"));
        attributes.setExpired(JSONObjectExt.toBoolean(object, "is-expired"));
        attributes.setValid(JSONObjectExt.toBoolean(object, "is-valid"));
        attributes.setValue(JSONObjectExt.toInt(object, "value"));
        attributes.setPercentage(JSONObjectExt.toBoolean(object, "is-percentage"));
        return attributes;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getUseCount() {
        return useCount;
    }

    public int getUseMax() {
        return useMax;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public int getValue() {
        return value;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isPercentage() {
        return isPercentage;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPercentage(boolean percentage) {
        isPercentage = percentage;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setUseMax(int useMax) {
        this.useMax = useMax;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints the nine String fields as "\n"-separated "Label - value" lines. The counts, value
        // and the three flags are not included.
        return "Created At - " + createdAt + "\n" +
                "Updated At - " + updatedAt + "\n" +
                "Code - " + code + "\n" +
                "Description - " + description + "\n" +
                "Valid From - " + validFrom + "\n" +
                "Valid Until - " + validUntil + "\n" +
                "Customer ID - " + customerId + "\n" +
                "Customer Name - " + customerName + "\n" +
                "Order ID - " + orderId;
    }
}
