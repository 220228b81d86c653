/*
 * Gson request body whose two strings are written as "password" and "old-password".
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Changes the password: the new one and the current one.
 */
public class UpdatePasswordCustomerBody {

    @SerializedName("password")
    private String password;

    @SerializedName("old-password")
    private String oldPassword;

    /**
     * Order is new then current; both are Strings, so a swap compiles.
     */
    public UpdatePasswordCustomerBody(String password, String oldPassword) {
        this.password = password;
        this.oldPassword = oldPassword;
    }
}
