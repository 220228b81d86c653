/*
 * Wraps the SMS code as {"code": ...} for Gson; the constructor sets it once.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * The code the customer received by SMS.
 */
public class CustomerSMSVerificationBody {

    @SerializedName("code")
    private String code;

    public CustomerSMSVerificationBody(String code) {
        this.code = code;
    }
}
