/*
 * Carries a customer profile update for Gson under hyphenated keys. Four constructors fill
 * different subsets, and any field a constructor skips keeps its default. For the private name,
 * email and mobile fields that default is null. For the public gender, birth date, favourite meal,
 * nationality, residence and nationality code fields it is an empty string. Every constructor that
 * takes a gender passes it through processGender first.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCustomerBody {

    @Expose
    @SerializedName("first-name")
    private String firstName;

    @Expose
    @SerializedName("last-name")
    private String lastName;

    @Expose
    @SerializedName("gender")
    public String gender = "";

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("birth-date")
    public String birthDate = "";

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("favorite-meal")
    public String favoriteMeal = "";

    @Expose
    @SerializedName("nationality")
    public String nationality = "";

    /**
     * The field named residence is written under the JSON key "country-code"; the nationality code
     * has its own key.
     */
    @Expose
    @SerializedName("country-code")
    public String residence = "";

    @Expose
    @SerializedName("nationality-code")
    public String nationalityCode = "";

    /**
     * Gender and birth date keep "" here, not null.
     */
    public UpdateCustomerBody(String firstName, String lastName, String email, String mobile) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
    }

    public UpdateCustomerBody(String firstName, String lastName, String birthDate, String gender, String email, String mobile) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.gender = processGender(gender);
        this.email = email;
        this.mobile = mobile;
    }

    /**
     * This form leaves mobile null and nationalityCode as "".
     */
    public UpdateCustomerBody(String firstName, String lastName, String birthDate, String gender, String email, String nationality, String residence) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.gender = processGender(gender);
        this.email = email;
        this.nationality = nationality;
        this.residence = residence;
    }

    /**
     * Sets every field except favoriteMeal, which keeps "".
     */
    public UpdateCustomerBody(String firstName, String lastName, String birthDate, String gender, String email, String nationality, String residence, String nationalityCode, String mobile) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.gender = processGender(gender);
        this.email = email;
        this.nationality = nationality;
        this.residence = residence;
        this.nationalityCode = nationalityCode;
        this.mobile = mobile;
    }

    /**
     * "Male" becomes "male". Null or empty input is returned as given, so a null gender replaces
     * the "" default with null.
     */
    private String processGender(String gender){
        if(gender != null && !gender.isEmpty()) {
            gender = gender.toLowerCase();
        }
        return gender;
    }
}
