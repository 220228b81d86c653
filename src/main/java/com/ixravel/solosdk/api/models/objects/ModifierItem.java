/*
 * Gson-mapped modifier holding the resource type and id, an attribute block and relationships. It
 * also has a selection flag that is transient, so neither Java serialization nor default Gson
 * writes it. Price, name and quantity calls pass straight through to attributes, so the item and
 * its attributes always agree. After setAttributes(null), those calls throw.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A modifier (an option or a size) of a group: id, attributes and, as an API resource, its
 * relationships.
 */
public class ModifierItem implements Serializable {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private ModifierItemAttributes attributes = new ModifierItemAttributes();

    @SerializedName("relationships")
    private Relationships relationships = new Relationships();

    /** Whether a combo component's modifier is picked; the modifier's own state is in attributes. */
    public transient boolean selected;

    public ModifierItem() {
    }

    /** Ids of the locations the API resource links to. */
    public List<String> getLocationIds() {
        // Builds a fresh list of the linked stores' ids. The list is empty when relationships or
        // its locations block is null.
        List<String> ids = new ArrayList<>();
        if (relationships != null && relationships.getLocations() != null) {
            for (Store store : relationships.getLocations().getStores()) {
                ids.add(store.getId());
            }
        }
        return ids;
    }

    public double getPrice() {
        return attributes.getPrice();
    }

    public void setPrice(double price) {
        attributes.setPrice(price);
    }

    public String getName() {
        return attributes.getName();
    }

    public int getQuantity() {
        return attributes.getQuantity();
    }

    public void setQuantity(int quantity) {
        attributes.setQuantity(quantity);
    }

    /**
     * There is no setter, so type only comes from JSON. ModifierItemCdn.convert leaves it empty.
     */
    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ModifierItemAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(ModifierItemAttributes attributes) {
        this.attributes = attributes;
    }
}
