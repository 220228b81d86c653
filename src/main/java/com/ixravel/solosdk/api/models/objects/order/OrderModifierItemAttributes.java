/*
 * Gson model in which every field has a default and a setter.
 */
package com.ixravel.solosdk.api.models.objects.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A modifier as ordered: the modifier id, name, unit price and quantity.
 */
public class OrderModifierItemAttributes implements Serializable {

    /**
     * Maps to "modifier-id", the catalogue modifier's id, not to the resource "id" held by
     * OrderModifierItem.
     */
    @SerializedName("modifier-id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("price")
    private double price = 0.0;

    /**
     * Defaults to 1, not 0, so a payload without a quantity counts as one modifier; price defaults
     * to 0.0, so a missing price adds nothing.
     */
    @SerializedName("quantity")
    private int quantity = 1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}
