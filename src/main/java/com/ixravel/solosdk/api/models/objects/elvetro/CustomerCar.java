/*
 * Gson wrapper with public type, id and attributes. attributes starts as a fresh
 * CustomerCarAttributes, so it is not null when the payload omits it.
 */
package com.ixravel.solosdk.api.models.objects.elvetro;

import com.google.gson.annotations.SerializedName;

/**
 * A car the customer saved for curbside pickup (API resource "customer-car").
 */
public class CustomerCar {

    @SerializedName("type")
    public String type = "";

    @SerializedName("id")
    public String id = "";

    @SerializedName("attributes")
    public CustomerCarAttributes attributes = new CustomerCarAttributes();
}
