/*
 * Plain holder for an address's attributes, filled by Gson through the hyphenated keys or by
 * Address.parseAddress through the setters. Every field is text and starts as "", so a key the
 * JSON lacks reads as "", and values such as a floor "3A" or a post code with a leading zero keep
 * their exact form. Setters store what they get with no check, so a null passed in replaces the ""
 * default.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The attributes of a customer address: label, lines, place, coordinates (as text), phone and delivery instructions.
 */
public class AddressAttributes implements Serializable {

    /**
     * The creation time as the server sends it; it is not parsed into a date here.
     */
    @SerializedName("created-at")
    private String createdAt = "";

    @SerializedName("label")
    private String label = "";

    @SerializedName("country")
    private String country = "";

    @SerializedName("post-code")
    private String postCode = "";

    @SerializedName("state")
    private String state = "";

    @SerializedName("city")
    private String city = "";

    @SerializedName("line1")
    private String line1 = "";

    @SerializedName("line2")
    private String line2 = "";

    /**
     * Latitude kept as text, so callers must parse it to get a number, e.g. "30.04" to 30.04.
     */
    @SerializedName("lat")
    private String lat = "";

    @SerializedName("long")
    private String longt = "";

    /**
     * Text, so a leading "+" or "0" survives.
     */
    @SerializedName("telephone")
    private String telephone = "";

    /**
     * Delivery instructions as the server returns them; empty when absent.
     */
    @SerializedName("instructions")
    private String instructions = "";

    /**
     * The address photo as a URI string, stored as given.
     */
    @SerializedName("photo-uri")
    private String photoUri = "";

    /**
     * Floor, apartment and building numbers are text, so values like "G" or "12B" pass through
     * unchanged.
     */
    @SerializedName("floor-number")
    private String floorNumber = "";

    @SerializedName("apartment-number")
    private String apartmentNumber = "";

    @SerializedName("apartment-name")
    private String apartmentName = "";

    /**
     * Street and building parts sit beside line1 and line2; parseAddress fills each of them from
     * its own key.
     */
    @SerializedName("street-name")
    private String streetName = "";

    @SerializedName("building-number")
    private String buildingNumber = "";

    @SerializedName("building-name")
    private String buildingName = "";

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongt() {
        return longt;
    }

    /**
     * Also changes what getLng returns, since both read longt.
     */
    public void setLongt(String longt) {
        this.longt = longt;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public String getApartmentNumber() {
        return apartmentNumber;
    }

    public void setApartmentNumber(String apartmentNumber) {
        this.apartmentNumber = apartmentNumber;
    }

    public String getApartmentName() {
        return apartmentName;
    }

    public void setApartmentName(String apartmentName) {
        this.apartmentName = apartmentName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    /** The longitude, as getLongt. */
    public String getLng() {
        return longt;
    }

}
