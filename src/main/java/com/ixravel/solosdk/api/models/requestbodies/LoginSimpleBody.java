/*
 * Holds a mobile number and an account type that Gson writes under "mobile" and "account-type";
 * both are set only through the constructor.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginSimpleBody {

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("account-type")
    private String accountType;


    public LoginSimpleBody(String mobile, String accountType) {
        this.mobile = mobile;
        this.accountType = accountType;
    }
}
