/*
 * Gson holder for a customer resource with its type, id and attributes, with setters that replace
 * each part.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A customer account (API resource "customer").
 */
public class Customer {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    /**
     * Starts as an empty CustomerAttributes, so a response without "attributes" still gives a
     * non-null object.
     */
    @SerializedName("attributes")
    private CustomerAttributes attributes = new CustomerAttributes();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CustomerAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(CustomerAttributes attributes) {
        this.attributes = attributes;
    }

}
