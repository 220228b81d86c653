/*
 * Gson request body that pairs a customer id with at most one contact value: a mobile CIC, a CIC
 * or a mobile number. Each setter clears the other two, so only the last value set stays non-null.
 * Under Gson's default null handling, only that value is sent.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorizeProviderBody {
    @Expose
    @SerializedName("customer-id")
    private int customerId;

    @Expose
    @SerializedName("mobile-cic")
    private String mobileCic;

    @Expose
    @SerializedName("cic")
    private String cic;

    @Expose
    @SerializedName("mobile")
    private String mobile;


    public AuthorizeProviderBody(int customerId, String mobileCic) {
        this.customerId = customerId;
        this.mobileCic = mobileCic;
        this.cic = null;
        this.mobile = null;
    }

    /**
     * Leaves all three contact values null until a setter is called.
     */
    public AuthorizeProviderBody(int customerId) {
        this.customerId = customerId;
        this.mobileCic = null;
        this.cic = null;
        this.mobile = null;
    }

    public void setCic(String cic) {
        this.mobileCic = null;
        this.cic = cic;
        this.mobile = null;
    }

    public void setMobile(String mobile) {
        this.mobileCic = null;
        this.cic = null;
        this.mobile = mobile;
    }

    public void setMobileCic(String mobileCic) {
        this.mobileCic = mobileCic;
        this.cic = null;
        this.mobile = null;
    }
}
