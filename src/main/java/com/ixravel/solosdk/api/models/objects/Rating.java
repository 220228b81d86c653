/*
 * Holds one rating resource as Gson maps it from the annotated keys. Every string starts empty and
 * the attributes object already exists, so a key the payload omits reads as "" rather than null.
 * The nested Attributes carries the rating-type name as well as a topic with its value.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A rating type of an order's feedback (name), or a given rating (topic and value).
 */
public class Rating {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private Attributes attributes = new Attributes();

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {

        @SerializedName("name")
        private String name = "";

        @SerializedName("topic")
        private String topic = "";

        /**
         * An int, so a missing rating reads as 0; setRating overwrites it in place on the shared
         * Attributes instance.
         */
        @SerializedName("rating")
        private int rating;

        public String getName() {
            return name;
        }

        public String getTopic() {
            return topic;
        }

        public int getRating() {
            return rating;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }
    }
}
