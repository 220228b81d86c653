/*
 * A Gson request body with five strings under the keys shown. Every field is set once by the
 * constructor, and there are no getters, so the object is only written out as JSON.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Profile update that also sets a password.
 */
public class UpdateCustomerPasswordBody {

    @SerializedName("first-name")
    private String firstName;

    @SerializedName("last-name")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("password")
    private String password;

    /**
     * All five parameters are Strings, so passing email and mobile in swapped order still compiles
     * and sends each value under the wrong key.
     */
    public UpdateCustomerPasswordBody(String firstName, String lastName, String email, String mobile, String password) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.password = password;
    }
}
