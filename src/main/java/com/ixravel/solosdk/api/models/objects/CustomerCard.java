/*
 * Models a saved payment card as a string type and id plus a nested attributes object holding
 * brand, token, last four digits, the default flag and timestamps. Every string starts as "" and
 * attributes starts as a new instance, so a fresh CustomerCard has no null fields until a setter
 * is given null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

public class CustomerCard {

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing CustomerCard.
     * Code outside this class must create one through an existing card, as in card.new
     * CustomerCardAttributes().
     */
    public class CustomerCardAttributes {
        @SerializedName("created-at")
        public String createdAt = "";

        @SerializedName("updated-at")
        public String updatedAt = "";

        @SerializedName("brand")
        public String brand = "";

        @SerializedName("token")
        public String token = "";

        /**
         * This is a primitive, so it is false until set.
         */
        @SerializedName("is-default")
        public boolean isDefault;

        @SerializedName("last-4-digits")
        public String last4Digits = "";

        public String getBrand() {
            return brand;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getLast4Digits() {
            return last4Digits;
        }

        public String getToken() {
            return token;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        /**
         * The setter is named setDefault, not setIsDefault, and it writes the isDefault field.
         */
        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public void setLast4Digits(String last4Digits) {
            this.last4Digits = last4Digits;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }

    public String type = "";

    public String id = "";

    /**
     * This is created eagerly so that getAttributes on a new card is not null.
     */
    public CustomerCardAttributes attributes = new CustomerCardAttributes();

    public CustomerCardAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(CustomerCardAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
