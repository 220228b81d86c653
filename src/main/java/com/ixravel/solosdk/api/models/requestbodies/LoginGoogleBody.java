/*
 * Same shape as the Facebook body: an int "provider" sent as a number and a "token" string, both
 * fixed at construction.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Google sign-in body: the provider number and the token.
 */
public class LoginGoogleBody {

    @SerializedName("provider")
    private int provider;

    @SerializedName("token")
    private String token;

    public LoginGoogleBody(int provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
