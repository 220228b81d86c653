/*
 * Serializes to {"email": ...}; the constructor is the only way to set the address.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for a password reset for this email.
 */
public class ForgotPasswordBody {

    @SerializedName("email")
    private String email;

    public ForgotPasswordBody(String email) {
        this.email = email;
    }
}
