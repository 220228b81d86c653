/*
 * Holds a first and last name for Gson; the field called name is written under the JSON key
 * "first-name".
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCustomerNameBody {

    @Expose
    @SerializedName("first-name")
    private String name;


    @Expose
    @SerializedName("last-name")
    private String lastName;

    public UpdateCustomerNameBody(String name, String lastName) {
        this.name = name;
        this.lastName = lastName;
    }
}
