/*
 * Gson-mapped feedback whose rating links sit under relationships.ratings.data. getRatingIds
 * flattens them into ids.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A feedback given on an order; ratingIds are the ids of its ratings in "included".
 */
public class OrderFeedback {

    @SerializedName("id")
    private String id = "";

    @SerializedName("relationships")
    private Relations relationships = new Relations();

    public List<String> getRatingIds() {
        // Builds a fresh list in link order. It is empty when relationships or ratings is null,
        // and a ref without an id adds null.
        List<String> ids = new ArrayList<>();
        if (relationships != null && relationships.ratings != null) {
            for (Ref ref : relationships.ratings.data) {
                ids.add(ref.id);
            }
        }
        return ids;
    }

    /**
     * These package-private types only mirror the JSON nesting for Gson.
     */
    static class Relations {
        @SerializedName("ratings")
        RefList ratings = new RefList();
    }

    static class RefList {
        @SerializedName("data")
        List<Ref> data = new ArrayList<>();
    }

    static class Ref {
        @SerializedName("id")
        String id;
    }
}
