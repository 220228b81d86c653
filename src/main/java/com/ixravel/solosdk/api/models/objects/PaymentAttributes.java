/*
 * Holds the attributes of one payment as bound by Gson, with each field mapped to a hyphenated
 * JSON key through @SerializedName. Most fields have initial values. When Gson builds the object
 * through its no-argument constructor, a key missing from the JSON leaves the field at "", 0.0 or
 * -1. status and statusDescription have no initializer, so they stay null. The updated time is
 * read from either of two keys but is written back under "updated-id".
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

public class PaymentAttributes {
    
    @SerializedName("status")
    private String status;
    
    @SerializedName("status-description")
    private String statusDescription;
    
    @SerializedName("created-at")
    private String createdAt = "";
    
    /**
     * Filled from the JSON key "updated-at", or from "updated-id" when that is the key present.
     */
    @SerializedName(value = "updated-id", alternate = {"updated-at"})
    private String updatedAt = "";
    
    @SerializedName("code")
    private String code = "";
    
    @SerializedName("name")
    private String name = "";
    
    /**
     * Defaults to -1, so a payment whose JSON has no "order-id" reports -1 from getOrderId rather
     * than 0.
     */
    @SerializedName("order-id")
    private int orderId = -1;
    
    @SerializedName("method")
    private String method = "";
    
    /**
     * Kept as a double, so an amount such as 12.5 is stored exactly as parsed, with no rounding
     * applied here.
     */
    @SerializedName("amount")
    private double amount = 0.0;
    
    @SerializedName("payment-reference-number")
    private String paymentReferenceNumber = "";
    
    @SerializedName("cash-presented")
    private double cashPresented = 0.0;

    public String brand = "";

    @SerializedName("last-4-digits")
    public String last4Digits = "";
    
    public double getAmount() {
        return amount;
    }
    
    public double getCashPresented() {
        return cashPresented;
    }
    
    public String getCode() {
        return code;
    }
    
    public String getCreatedAt() {
        return createdAt;
    }
    
    public String getMethod() {
        return method;
    }
    
    public String getName() {
        return name;
    }
    
    public int getOrderId() {
        return orderId;
    }
    
    public String getPaymentReferenceNumber() {
        return paymentReferenceNumber;
    }
    
    public String getStatus() {
        return status;
    }
    
    public String getStatusDescription() {
        return statusDescription;
    }
    
    public String getUpdatedAt() {
        return updatedAt;
    }
    
    public void setAmount(double amount) {
        this.amount = amount;
    }
    
    public void setCashPresented(double cashPresented) {
        this.cashPresented = cashPresented;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
    
    public void setMethod(String method) {
        this.method = method;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
    
    public void setPaymentReferenceNumber(String paymentReferenceNumber) {
        this.paymentReferenceNumber = paymentReferenceNumber;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }
    
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
    
}
