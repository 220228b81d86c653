/*
 * Holds a customer address update for Gson, with nine fields under hyphenated keys such as
 * "street-name". Two constructors fill either the label, telephone and instructions alone, or
 * those three plus four address parts.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCustomerAddressBody {

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("telephone")
    private String telephone;

    @Expose
    @SerializedName("instructions")
    private String instructions;


    @Expose
    @SerializedName("floor-number")
    private String floorNumber;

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

    @Expose
    @SerializedName("apartment-number")
    private String apartmentNumber;

    /**
     * The short form leaves all six address-detail fields null.
     */
    public UpdateCustomerAddressBody(String label, String telephone, String instructions) {
        this.label = label;
        this.telephone = telephone;
        this.instructions = instructions;
    }

    /**
     * Only the seven given values are stored; the building number and apartment number fields keep
     * null.
     */
    public UpdateCustomerAddressBody(String label, String telephone, String instructions, String floorNumber, String apartmentName, String streetName, String buildingName) {
        this.label = label;
        this.telephone = telephone;
        this.instructions = instructions;
        this.floorNumber = floorNumber;
        this.apartmentName = apartmentName;
        this.streetName = streetName;
        this.buildingName = buildingName;
    }
}
