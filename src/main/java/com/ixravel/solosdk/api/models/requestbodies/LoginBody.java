/*
 * Gson body with "username" and "password", both set by the constructor in that order and
 * unchangeable afterwards.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in body: username (mobile or email) and password.
 */
public class LoginBody {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    public LoginBody(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
