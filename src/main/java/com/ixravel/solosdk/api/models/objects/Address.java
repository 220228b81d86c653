/*
 * Holds a customer address, filled either by Gson through the annotations or by parseAddress from
 * an org.json object. Both routes give the same fields, since each key parseAddress reads matches
 * a @SerializedName in AddressAttributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A customer's saved address (API resource "address").
 */
public class Address implements Serializable {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private AddressAttributes attributes = new AddressAttributes();

    /**
     * Builds a new Address on each call; type and id come from the top level and everything else
     * from the nested "attributes" object.
     */
    public static Address parseAddress(JSONObject json) {
        Address address = new Address();
        address.type = JSONObjectExt.toString(json, "type");
        address.id = JSONObjectExt.toString(json, "id");
        // When "attributes" is missing or not an object, the default AddressAttributes stays in
        // place, so every attribute reads as "" rather than null.
        JSONObject source = json.optJSONObject("attributes");
        if (source != null) {
            AddressAttributes a = address.attributes;
            a.setCreatedAt(JSONObjectExt.toString(source, "created-at"));
            a.setLabel(JSONObjectExt.toString(source, "label"));
            a.setCountry(JSONObjectExt.toString(source, "country"));
            a.setPostCode(JSONObjectExt.toString(source, "post-code"));
            a.setState(JSONObjectExt.toString(source, "state"));
            a.setCity(JSONObjectExt.toString(source, "city"));
            a.setLine1(JSONObjectExt.toString(source, "line1"));
            a.setLine2(JSONObjectExt.toString(source, "line2"));
            // Coordinates stay text as read, e.g. "30.04", and the "long" key goes through
            // setLongt.
            a.setLat(JSONObjectExt.toString(source, "lat"));
            a.setLongt(JSONObjectExt.toString(source, "long"));
            a.setTelephone(JSONObjectExt.toString(source, "telephone"));
            a.setInstructions(JSONObjectExt.toString(source, "instructions"));
            a.setPhotoUri(JSONObjectExt.toString(source, "photo-uri"));
            a.setFloorNumber(JSONObjectExt.toString(source, "floor-number"));
            a.setApartmentNumber(JSONObjectExt.toString(source, "apartment-number"));
            a.setApartmentName(JSONObjectExt.toString(source, "apartment-name"));
            a.setStreetName(JSONObjectExt.toString(source, "street-name"));
            a.setBuildingNumber(JSONObjectExt.toString(source, "building-number"));
            a.setBuildingName(JSONObjectExt.toString(source, "building-name"));
        }
        return address;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AddressAttributes getAttributes() {
        return attributes;
    }

    /**
     * Replaces the attributes object as given, with no check.
     */
    public void setAttributes(AddressAttributes attributes) {
        this.attributes = attributes;
    }
}
