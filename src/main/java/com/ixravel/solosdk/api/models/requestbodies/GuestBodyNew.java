/*
 * Builds a guest request body whose three fields all come from one username argument.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestBodyNew {

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("account-type")
    private String accountType;

    /**
     * The same value goes out as both username and mobile, and the account type is fixed to
     * "guest", so this class cannot send another type.
     */
    public GuestBodyNew(String username) {
        this.username = username;
        this.mobile = username;
        this.accountType = "guest";
    }
}
