/*
 * provider is sent as a JSON number, not a string; the caller chooses its value and passes it with
 * the token.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Facebook sign-in body: the provider number and the token.
 */
public class LoginFacebookBody {

    @SerializedName("provider")
    private int provider;

    @SerializedName("token")
    private String token;

    public LoginFacebookBody(int provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
