/*
 * Gson holder for the "data" array of store resources linked to a resource.
 */
package com.ixravel.solosdk.api.models;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.Store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The locations (stores) a resource links to.
 */
public class Locations implements Serializable {

    /**
     * An absent "data" key leaves this list empty rather than null.
     */
    @SerializedName("data")
    private List<Store> stores = new ArrayList<>();

    public List<Store> getStores() {
        return stores;
    }
}
