/*
 * Holds a customer's profile, account and last-order details, mostly as strings, plus an int
 * provider and a boxed profile-completed flag. Each field carries a Gson key, and
 * parseCustomerAttributes reads the same hyphenated keys from an org.json object through the
 * JSONObjectExt helpers. The three field-setting constructors differ only in how many trailing
 * fields they take. No constructor takes provider, so the parser builds the object with the
 * longest constructor and then calls setProvider. The getters, setters and toString work on the
 * same fields with no other shared state.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

public class CustomerAttributes {
    @Expose
    @SerializedName("created-at")
    private String createdAt;
    @Expose
    @SerializedName("updated-at")
    private String updatedAt;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("first-name")
    private String firstName;
    @Expose
    @SerializedName("last-name")
    private String lastName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("account-type")
    private String accountType;
    /**
     * Stored as a primitive int, so it is 0 until set. It is the one numeric field and the one
     * that no constructor except the no-arg one assigns.
     */
    @Expose
    @SerializedName("provider")
    private int provider;
    @Expose
    @SerializedName("last-order-id")
    private String lastOrderId;
    @Expose
    @SerializedName("last-order-type")
    private String lastOrderType;
    @Expose
    @SerializedName("last-order-location-name")
    private String lastOrderLocationName;
    @Expose
    @SerializedName("last-order-location-id")
    private String lastOrderLocationId;
    /**
     * The public fields from here down get their initializers before any constructor body runs. A
     * constructor that skips one of them leaves it at "" (or false), not null.
     */
    @Expose
    @SerializedName("gender")
    public String gender="";
    @Expose
    @SerializedName("birth-date")
    public String birthDate="";
    @Expose
    @SerializedName("nationality")
    public String nationality="";
    @Expose
    @SerializedName("country-code")
    public String country="";
    /**
     * No constructor, setter or parse step here assigns favoriteMeal. It keeps "" unless code
     * writes the public field directly or Gson fills it.
     */
    @Expose
    @SerializedName("favorite-meal")
    public String favoriteMeal="";
    /**
     * This is a boxed Boolean, so a constructor given null stores null. setIsProfileCompleted
     * takes a primitive and cannot store null.
     */
    @Expose
    @SerializedName("is-profile-completed")
    public Boolean isProfileCompleted=false;
    @Expose
    @SerializedName("nationality-code")
    public String nationalityCode="";


    /**
     * Only the ten fields listed are set to "" or 0. The four last-order fields are not assigned
     * and stay null, while the public fields keep their initializer values.
     */
    public CustomerAttributes() {
        this.createdAt = "";
        this.updatedAt = "";
        this.code = "";
        this.firstName = "";
        this.lastName = "";
        this.email = "";
        this.mobile = "";
        this.status = "";
        this.accountType = "";
        this.provider = 0;
    }

    /**
     * The parameter order is lastOrderLocationId, then lastOrderLocationName, which is the reverse
     * of the field declaration order, so callers must pass them in parameter order. nationality,
     * isProfileCompleted and nationalityCode keep their initializers, and provider stays 0.
     */
    public CustomerAttributes(String createdAt, String updatedAt, String code, String firstName, String lastName, String email, String mobile, String status, String accountType, String lastOrderId, String lastOrderType, String lastOrderLocationId, String lastOrderLocationName, String gender, String birthDate, String country) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.code = code;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.status = status;
        this.accountType = accountType;
        this.lastOrderId = lastOrderId;
        this.lastOrderType = lastOrderType;
        this.lastOrderLocationName = lastOrderLocationName;
        this.lastOrderLocationId = lastOrderLocationId;
        this.gender = gender;
        this.birthDate = birthDate;
        this.country = country;

    }

    /**
     * This is the same as the previous constructor but also sets nationality, passed just before
     * country. isProfileCompleted stays false, nationalityCode stays "", and provider stays 0.
     */
    public CustomerAttributes(String createdAt, String updatedAt, String code, String firstName, String lastName, String email, String mobile, String status, String accountType, String lastOrderId, String lastOrderType, String lastOrderLocationId, String lastOrderLocationName, String gender, String birthDate, String nationality, String country) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.code = code;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.status = status;
        this.accountType = accountType;
        this.lastOrderId = lastOrderId;
        this.lastOrderType = lastOrderType;
        this.lastOrderLocationName = lastOrderLocationName;
        this.lastOrderLocationId = lastOrderLocationId;
        this.gender = gender;
        this.birthDate = birthDate;
        this.nationality = nationality;
        this.country = country;

    }

    /**
     * This constructor sets every field except provider and favoriteMeal, so callers that need
     * provider must call setProvider afterwards, as the parser does.
     */
    public CustomerAttributes(String createdAt, String updatedAt, String code, String firstName, String lastName, String email, String mobile, String status, String accountType, String lastOrderId, String lastOrderType, String lastOrderLocationId, String lastOrderLocationName, String gender, String birthDate, String nationality, String country, Boolean isProfileCompleted, String nationalityCode) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.code = code;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.status = status;
        this.accountType = accountType;
        this.lastOrderId = lastOrderId;
        this.lastOrderType = lastOrderType;
        this.lastOrderLocationName = lastOrderLocationName;
        this.lastOrderLocationId = lastOrderLocationId;
        this.gender = gender;
        this.birthDate = birthDate;
        this.nationality = nationality;
        this.country = country;
        this.isProfileCompleted = isProfileCompleted;
        this.nationalityCode = nationalityCode;

    }

    public static CustomerAttributes parseCustomerAttributes(JSONObject jsonObject) {
        String createdAt = JSONObjectExt.toString(jsonObject, "created-at");
        String updatedAt = JSONObjectExt.toString(jsonObject, "updated-at");
        String code = JSONObjectExt.toString(jsonObject, "code");
        String firstName = JSONObjectExt.toString(jsonObject, "first-name");
        String lastName = JSONObjectExt.toString(jsonObject, "last-name");
        String email = JSONObjectExt.toString(jsonObject, "email");
        String mobile = JSONObjectExt.toString(jsonObject, "mobile");
        String status = JSONObjectExt.toString(jsonObject, "status");
        String accountType = JSONObjectExt.toString(jsonObject, "account-type");
        // The 0 passed here matches the value the no-arg constructor gives provider.
        int provider = JSONObjectExt.toInt(jsonObject, "provider", 0);
        String lastOrderId = JSONObjectExt.toString(jsonObject, "last-order-id");
        String lastOrderType = JSONObjectExt.toString(jsonObject, "last-order-type");
        String lastOrderLocationId = JSONObjectExt.toString(jsonObject, "last-order-location-id");
        String lastOrderLocationName = JSONObjectExt.toString(jsonObject, "last-order-location-name");

        String gender = JSONObjectExt.toString(jsonObject, "gender");
        String birthDate = JSONObjectExt.toString(jsonObject, "birth-date");
        String nationality = JSONObjectExt.toString(jsonObject, "nationality");
        // The JSON key is "country-code", but the value lands in the field and parameter named
        // country, matching that field's @SerializedName.
        String country = JSONObjectExt.toString(jsonObject, "country-code");
        // The result goes into a Boolean, so a null from the helper is kept as null rather than
        // becoming false.
        Boolean isProfileCompleted = JSONObjectExt.toBoolean(jsonObject, "is-profile-completed");
        String nationalityCode = JSONObjectExt.toString(jsonObject, "nationality-code");

        // lastOrderLocationId comes before lastOrderLocationName here to line up with the
        // constructor's parameter order. Swapping them would silently exchange the two values.
        CustomerAttributes attributes = new CustomerAttributes(createdAt, updatedAt, code, firstName, lastName, email, mobile, status, accountType, lastOrderId, lastOrderType, lastOrderLocationId, lastOrderLocationName, gender, birthDate, nationality, country, isProfileCompleted, nationalityCode);
        // Provider has to be applied after construction because no constructor takes it. Without
        // this call, every parsed object would report provider 0.
        attributes.setProvider(provider);
        return attributes;
    }

    // Getters
    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCode() {
        return code;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }


    public String getMobile() {
        return mobile;
    }

    public String getStatus() {
        return status;
    }

    public String getAccountType() {
        return accountType;
    }

    public int getProvider() {
        return provider;
    }

    public String getLastOrderId() {
        return lastOrderId;
    }

    public String getLastOrderType() {
        return lastOrderType;
    }

    public String getLastOrderLocationId() {
        return lastOrderLocationId;
    }

    public String getLastOrderLocationName() {
            return lastOrderLocationName;
        }

    public String getGender() { return gender; }

    public String getBirthDate() { return birthDate; }

    public String getNationality() { return nationality; }

    public String getCountry() { return country; }


    /**
     * Returns the boxed value. It can be null only if a constructor was given null, so unboxing
     * callers should allow for that.
     */
    public Boolean getIsProfileCompleted() { return isProfileCompleted; }

    public String getNationalityCode() { return nationalityCode; }

    // Setters
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setLastOrderId(String lastOrderId) {
        this.lastOrderId = lastOrderId;
    }

    public void setLastOrderType(String lastOrderType) {
        this.lastOrderType = lastOrderType;
    }

    public void setLastOrderLocationId(String lastOrderLocationId) {
        this.lastOrderLocationId = lastOrderLocationId;
    }

    public void setLastOrderLocationName(String lastOrderLocationName) {
            this.lastOrderLocationName = lastOrderLocationName;
        }
    public void setGender(String gender) { this.gender = gender; }

    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }

    public void setNationality(String nationality) { this.nationality = nationality; }

    public void setCountry(String country) { this.country = country; }

    /**
     * Autoboxes the primitive argument, so after this call the getter never returns null.
     */
    public void setIsProfileCompleted(boolean isProfileCompleted) { this.isProfileCompleted = isProfileCompleted; }

    public void setNationalityCode(String nationalityCode) { this.nationalityCode = nationalityCode; }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null. For example, after the no-arg
        // constructor, lastOrderId shows as lastOrderId='null'.
        return "CustomerAttributes {" +
                "createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", code='" + code + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", status='" + status + '\'' +
                ", accountType='" + accountType + '\'' +
                ", provider=" + provider +
                ", lastOrderId='" + lastOrderId + '\'' +
                ", lastOrderType='" + lastOrderType + '\'' +
                ", lastOrderLocationId='" + lastOrderLocationId + '\'' +
                ", lastOrderLocationName='" + lastOrderLocationName + '\'' +
                ", gender='" + gender + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", nationality='" + nationality + '\'' +
                ", country='" + country + '\'' +
                ", favoriteMeal='" + favoriteMeal + '\'' +
                ", isProfileCompleted='" + isProfileCompleted + '\'' +
                '}';
    }

}
