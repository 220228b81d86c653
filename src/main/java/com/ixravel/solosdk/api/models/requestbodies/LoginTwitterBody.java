/*
 * Like the other social bodies but adds "secret". The constructor takes provider, token, then
 * secret, and the two strings are easy to swap.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Twitter sign-in body: the provider number, token and secret.
 */
public class LoginTwitterBody {

    @SerializedName("provider")
    private int provider;

    @SerializedName("token")
    private String token;

    @SerializedName("secret")
    private String secret;

    public LoginTwitterBody(int provider, String token, String secret) {
        this.provider = provider;
        this.token = token;
        this.secret = secret;
    }
}
