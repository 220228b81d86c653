/*
 * customer-id goes out as a number and amount as a string. cart is typed Object, so Gson writes
 * whatever object is passed at runtime, using that object's own fields.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Redeems points of a provider (Mokafaa): the customer, the OTP, the amount and the cart.
 */
public class RedeemProviderBody {

    @SerializedName("customer-id")
    private int customerId;

    @SerializedName("otp")
    private String otp;

    @SerializedName("amount")
    private String amount;

    @SerializedName("cart")
    private Object cart;

    public RedeemProviderBody(int customerId, String otp, String amount, Object cart) {
        this.customerId = customerId;
        this.otp = otp;
        this.amount = amount;
        this.cart = cart;
    }
}
