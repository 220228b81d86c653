/*
 * Plain holder for a car's maker, colour, contact, plate and timestamp strings, each mapped to a
 * hyphenated Gson key. The fields are package-private, so same-package code such as the
 * CustomerCar copy constructor can read them without getters. The no-arg constructor leaves every
 * field null. The six-argument constructor leaves both timestamps null, and the eight-argument one
 * sets all fields.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

public class CustomerCarAttributes {
    @SerializedName("car-maker-id")
    String carMakerId;
    @SerializedName("car-maker-name")
    String carMakerName;
    @SerializedName("car-maker-image-uri")
    String carMakerImageUri;
    @SerializedName("color")
    String color;
    @SerializedName("mobile")
    String mobile;
    @SerializedName("plate-number")
    String plateNumber;
    @SerializedName("created-at")
    String createdAt;
    @SerializedName("updated-at")
    String updatedAt;

    public CustomerCarAttributes() {
    }

    /**
     * createdAt and updatedAt are not assigned and stay null. The CustomerCar copy constructor
     * uses this form, so copies lose their timestamps.
     */
    public CustomerCarAttributes(String carMakerId, String carMakerName, String carMakerImageUri, String color, String mobile, String plateNumber) {
        this.carMakerId = carMakerId;
        this.carMakerName = carMakerName;
        this.carMakerImageUri = carMakerImageUri;
        this.color = color;
        this.mobile = mobile;
        this.plateNumber = plateNumber;
    }

    /**
     * This is the only constructor that sets all eight fields.
     */
    public CustomerCarAttributes(String carMakerId, String carMakerName, String carMakerImageUri, String color, String mobile, String plateNumber, String createdAt, String updatedAt) {
        this.carMakerId = carMakerId;
        this.carMakerName = carMakerName;
        this.carMakerImageUri = carMakerImageUri;
        this.color = color;
        this.mobile = mobile;
        this.plateNumber = plateNumber;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getCarMakerId() {
        return carMakerId;
    }

    public String getCarMakerImageUri() {
        return carMakerImageUri;
    }

    public String getCarMakerName() {
        return carMakerName;
    }

    public String getColor() {
        return color;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * CustomerCar exposes this value as getPhoneNo, with null mapped to "".
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * CustomerCar exposes this value as getPlateNo, with null mapped to "".
     */
    public String getPlateNumber() {
        return plateNumber;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCarMakerId(String carMakerId) {
        this.carMakerId = carMakerId;
    }

    public void setCarMakerImageUri(String carMakerImageUri) {
        this.carMakerImageUri = carMakerImageUri;
    }

    public void setCarMakerName(String carMakerName) {
        this.carMakerName = carMakerName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
