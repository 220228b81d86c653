/*
 * Request body that Gson writes as JSON with hyphenated keys such as "first-name" and
 * "account-type". All nine values come from the constructor and there are no getters or setters,
 * so the object is fixed once it is built.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-up body: username, password, names, mobile, email, status, account type and sign-in provider.
 */
public class CreateCustomerBody {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("first-name")
    private String firstName;

    @SerializedName("last-name")
    private String lastName;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("email")
    private String email;

    @SerializedName("status")
    private String status;

    @SerializedName("account-type")
    private String accountType;

    @SerializedName("provider")
    private String provider;

    /**
     * Nine String parameters of one type can be swapped without a compiler error, so pass them in
     * the declared order: username, password, first name, last name, mobile, email, status,
     * account type, provider. With Gson's default settings, null arguments are left out of the
     * JSON.
     */
    public CreateCustomerBody(String username, String password, String firstName, String lastName, String mobile, String email, String status, String accountType, String provider) {
        this.username = username;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
        this.email = email;
        this.status = status;
        this.accountType = accountType;
        this.provider = provider;
    }
}
