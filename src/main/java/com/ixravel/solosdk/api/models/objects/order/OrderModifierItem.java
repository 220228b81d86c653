/*
 * Gson wrapper for one modifier line: the resource type and id at the top level, the details in
 * OrderModifierItemAttributes. The defaults are empty strings and a fresh attributes object, and
 * every field has a setter.
 */
package com.ixravel.solosdk.api.models.objects.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A modifier line of a past order (API resource "modifier").
 */
public class OrderModifierItem implements Serializable {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private OrderModifierItemAttributes attributes = new OrderModifierItemAttributes();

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

    public OrderModifierItemAttributes getAttributes() {
        return attributes;
    }

    /**
     * Passing null makes getAttributes return null, so callers reading the price or quantity must
     * check first.
     */
    public void setAttributes(OrderModifierItemAttributes attributes) {
        this.attributes = attributes;
    }

}
