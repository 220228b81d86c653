/*
 * Wraps one mobile number that Gson writes under "mobile"; only the constructor sets it.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCustomerMobileBody {

    @Expose
    @SerializedName("mobile")
    private String mobile;


    public UpdateCustomerMobileBody(String mobile) {
        this.mobile = mobile;
    }
}
