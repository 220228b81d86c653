/*
 * Gson request body describing a customer address to create, with text fields, coordinates,
 * contact details and a photo URI. Values are set only through the two constructors, and there are
 * no getters or setters, so an instance cannot change once built. The longer constructor adds
 * floor number, apartment name, street name and building name to the thirteen values both
 * constructors share.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCustomerAddressBody {

    @Expose
    @SerializedName("created-at")
    private String createdAt;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("post-code")
    private String postCode;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("line2")
    private String line2;
    @Expose
    @SerializedName("line1")
    private String line1;
    /**
     * Boxed Double, so a coordinate can be left null. Gson's default settings then drop it from
     * the JSON instead of sending 0.
     */
    @Expose
    @SerializedName("lat")
    private Double lat;
    /**
     * Serialized under the key "long"; the field has a different name because a Java field cannot
     * be named long.
     */
    @Expose
    @SerializedName("long")
    private Double longt;
    @Expose
    @SerializedName("telephone")
    private String telephone;
    @Expose
    @SerializedName("instructions")
    private String instructions;
    @Expose
    @SerializedName("photo-uri")
    private String photoUri;
    @Expose
    @SerializedName("floor-number")
    private String floorNumber;
    @Expose
    @SerializedName("apartment-number")
    private String apartmentNumber;
    @Expose
    @SerializedName("apartment-name")
    private String apartmentName;
    @Expose
    @SerializedName("street-name")
    private String streetName;
    @Expose
    @SerializedName("building-number")
    private String buildingNumber;
    @Expose
    @SerializedName("building-name")
    private String buildingName;

    /**
     * Basic form: the floor, apartment, street and building fields stay null. Gson's default null
     * handling leaves them out of the JSON.
     */
    public CreateCustomerAddressBody(String date,
                                     String label,
                                     String country,
                                     String postCode,
                                     String state,
                                     String city,
                                     String line2,
                                     String line1,
                                     Double lat,
                                     Double longt,
                                     String telephone,
                                     String instructions,
                                     String photoUri){
        // The date argument is stored as the "created-at" value, and its format is passed through
        // unchanged.
        this.createdAt = date;
        this.label = label;
        this.country = country;
        this.postCode = postCode;
        this.state = state;
        this.city = city;
        this.line2 = line2;
        this.line1 = line1;
        this.lat = lat;
        this.longt = longt;
        this.telephone = telephone;
        this.instructions = instructions;
        this.photoUri = photoUri;
    }

    /**
     * Same as the basic form, plus four extra details. Many adjacent parameters are Strings, so
     * arguments passed in the wrong order still compile and silently swap values.
     */
    public CreateCustomerAddressBody(String date,
                                     String label,
                                     String country,
                                     String postCode,
                                     String state,
                                     String city,
                                     String line2,
                                     String line1,
                                     Double lat,
                                     Double longt,
                                     String telephone,
                                     String instructions,
                                     String photoUri,
                                     String floorNumber,
                                     String apartmentName,
                                     String streetName,
                                     String buildingName){
        this.createdAt = date;
        this.label = label;
        this.country = country;
        this.postCode = postCode;
        this.state = state;
        this.city = city;
        this.line2 = line2;
        this.line1 = line1;
        this.lat = lat;
        this.longt = longt;
        this.telephone = telephone;
        this.instructions = instructions;
        this.photoUri = photoUri;
        // These extra values are stored only here; the shorter constructor never sets them.
        this.floorNumber = floorNumber;
        this.apartmentName = apartmentName;
        this.streetName = streetName;
        this.buildingName = buildingName;
    }
}
