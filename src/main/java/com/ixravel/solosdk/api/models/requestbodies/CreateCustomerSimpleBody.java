/*
 * Holds the four values of a customer-creation request, each written by Gson under its hyphenated
 * JSON key, such as "first-name" for firstName; the constructor is the only place they are set.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCustomerSimpleBody {

    @Expose
    @SerializedName("first-name")
    private String firstName;

    @Expose
    @SerializedName("last-name")
    private String lastName;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("account-type")
    private String accountType;


    /**
     * Each argument is stored unchanged, so a null argument stays null in the field.
     */
    public CreateCustomerSimpleBody(String firstName, String lastName, String mobile, String accountType) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
        this.accountType = accountType;
    }
}
