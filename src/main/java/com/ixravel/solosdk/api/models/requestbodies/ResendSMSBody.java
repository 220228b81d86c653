/*
 * Gson turns this into JSON with the keys "customer-id" and "mobile"; both values are set only by
 * the constructor and have no getters.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for a new SMS code: the customer (or country code) and the mobile.
 */
public class ResendSMSBody {

    @SerializedName("customer-id")
    private String customerId;

    @SerializedName("mobile")
    private String mobile;

    public ResendSMSBody(String customerId, String mobile) {
        this.customerId = customerId;
        this.mobile = mobile;
    }
}
