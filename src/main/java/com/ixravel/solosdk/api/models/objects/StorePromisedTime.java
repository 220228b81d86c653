/*
 * Parses a store's delivery and pickup values from a JSON object into a small holder that exposes
 * them through getters and a readable string.
 */
package com.ixravel.solosdk.api.models.objects;

import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

/**
 * A store's promised time deltas, in minutes, for delivery and pickup.
 */
public class StorePromisedTime {

    private int delivery;
    private int pickup;

    public static StorePromisedTime parseStorePromisedTime(JSONObject json) {
        return new StorePromisedTime().parse(json);
    }

    public StorePromisedTime parse(JSONObject json) {
        // A null object is skipped, so both values keep the int default of zero and the same
        // instance is still returned.
        if (json != null) {
            delivery = JSONObjectExt.toInt(json, "delivery");
            pickup = JSONObjectExt.toInt(json, "pickup");
        }
        return this;
    }

    public int getDelivery() {
        return delivery;
    }

    public int getPickup() {
        return pickup;
    }

    @Override
    public String toString() {
        return "Promised time - delivery " + delivery + ", pickup " + pickup;
    }
}
