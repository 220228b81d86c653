/*
 * Gson holder for a related-order link, reading the id from its "data" object.
 */
package com.ixravel.solosdk.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The order a resource (an order line) belongs to.
 */
public class RelationshipOrder implements Serializable {

    @SerializedName("data")
    private Ref data;

    public String getId() {
        // Null when the link had no "data" object.
        return data != null ? data.id : null;
    }

    static class Ref implements Serializable {
        @SerializedName("id")
        String id;
    }
}
