/*
 * Gson body with the keys "first-name", "last-name" and "mobile", fixed by the constructor in that
 * order; under Gson defaults, a null argument is left out of the JSON.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Guest sign-in body: names and mobile.
 */
public class GuestBody {

    @SerializedName("first-name")
    private String firstName;

    @SerializedName("last-name")
    private String lastName;

    @SerializedName("mobile")
    private String mobile;

    public GuestBody(String firstName, String lastName, String mobile) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
    }
}
