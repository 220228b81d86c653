/*
 * Built by hand from an org.json object rather than by Gson: parse copies the name and amount
 * through the JSONObjectExt helpers, and the getters return them unchanged.
 */
package com.ixravel.solosdk.api.models.objects;

import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

/**
 * A service charge or tax line of an order: its name and amount.
 */
public class ServiceCharge {

    private String name = "";
    private double amount;

    /**
     * Expects the flat object, since name and amount are read at its top level, not under
     * "attributes".
     */
    public static ServiceCharge parse(JSONObject json) {
        ServiceCharge charge = new ServiceCharge();
        charge.name = JSONObjectExt.toString(json, "name");
        charge.amount = JSONObjectExt.toDouble(json, "amount");
        return charge;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }
}
