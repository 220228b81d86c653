/*
 * Wraps one saved car as an int id, a type string, a selection flag and a CustomerCarAttributes
 * holder. The colour, phone, plate and image getters look through to the attributes and return ""
 * when either the attributes or the field is null. The copy constructor builds a fresh attributes
 * object, so the copy does not share it with the source.
 */
package com.ixravel.solosdk.api.models.objects;

public class CustomerCar {
    private int id;
    private String type;
    private CustomerCarAttributes attributes;
    private boolean selected;

    public CustomerCar() {
    }

    /**
     * The source must have non-null attributes, because getCarMakerId is called on them directly.
     * Colour, phone and plate pass through the null-safe getters, so a null there becomes "".
     * carMakerImageUri is read straight from the package-private field and stays null if it was
     * null. The timestamps are not copied.
     */
    public CustomerCar(CustomerCar customerCar) {
        this.id = customerCar.id;
        this.type = customerCar.type;
        this.selected = customerCar.selected;

        CustomerCarAttributes attributes = customerCar.attributes;
        this.attributes = new CustomerCarAttributes(attributes.getCarMakerId(), attributes.getCarMakerName(), attributes.carMakerImageUri,
                customerCar.getColor(), customerCar.getPhoneNo(), customerCar.getPlateNo());
    }

    /**
     * Leaves id at 0 and type at null.
     */
    public CustomerCar(CustomerCarAttributes attributes) {
        this.attributes = attributes;
        this.selected = false;
    }

    public CustomerCar(int id, String type, CustomerCarAttributes attributes) {
        this.id = id;
        this.type = type;
        this.attributes = attributes;
        this.selected = false;
    }

    public CustomerCarAttributes getAttributes() {
        return attributes;
    }

    /**
     * The null-safe getters like this one mean callers never receive null, even before attributes
     * are set.
     */
    public String getCarMakerImageUri() {
        if (getAttributes() != null && getAttributes().getCarMakerImageUri() != null) {
            return getAttributes().getCarMakerImageUri();
        }
        return "";
    }

    public String getColor() {
        if (getAttributes() != null && getAttributes().getColor() != null) {
            return getAttributes().getColor();
        }
        return "";
    }

    public int getId() {
        return id;
    }

    /**
     * The phone number is stored under the attributes' mobile field.
     */
    public String getPhoneNo() {
        if (getAttributes() != null && getAttributes().getMobile() != null) {
            return getAttributes().getMobile();
        }
        return "";
    }

    public String getPlateNo() {
        if (getAttributes() != null && getAttributes().getPlateNumber() != null) {
            return getAttributes().getPlateNumber();
        }
        return "";
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAttributes(CustomerCarAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }

}
