/*
 * Holds a campaign's attributes, filled in one of three ways: by Gson through the @SerializedName
 * keys, by the setters, or by parsCampaignAttributes from an org.json JSONObject. The no-arg
 * constructor starts every String at "" and isEligible at false. The parser reads ten keys through
 * JSONObjectExt and hands them to the ten-argument constructor. Neither of these reads or takes
 * "location", so after parsing it keeps its field initializer "" unless Gson or setLocation sets
 * it. toString prints six of the eleven fields.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

public class CampaignAttributes {
    @SerializedName("created-at")
    private String createdAt;
    @SerializedName("updated-at")
    private String updatedAt;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("starts-at")
    private String validFrom;
    @SerializedName("ends-at")
    private String validUntil;
    @SerializedName("image-uri")
    private String imageUri;
    @SerializedName("promotion-id")
    private String promotionId;
    @SerializedName("is-eligible")
    private boolean isEligible;
    @SerializedName("location")
    private String location = "";
    @SerializedName("error")
    private String error;

    /**
     * When Gson builds the object through this constructor, any key missing from the JSON leaves
     * its field at "" or false rather than null.
     */
    public CampaignAttributes() {
        createdAt = "";
        updatedAt = "";
        name = "";
        description = "";
        validFrom = "";
        validUntil = "";
        imageUri = "";
        promotionId = "";
        isEligible = false;
        location = "";
        error = "";
    }

    /**
     * Stores each argument as given, nulls included, and leaves location at its initializer "".
     */
    public CampaignAttributes(String createdAt, String updatedAt, String name, String description, String validFrom, String validUntil, String imageUri, String promotionId, boolean isEligible, String error) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.name = name;
        this.description = description;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.imageUri = imageUri;
        this.promotionId = promotionId;
        this.isEligible = isEligible;
        this.error = error;
    }

    public static CampaignAttributes parsCampaignAttributes(JSONObject object) {
        String createdAt = JSONObjectExt.toString(object, "created-at");
        String updatedAt = JSONObjectExt.toString(object, "updated-at");
        String name = JSONObjectExt.toString(object, "name");
        String description = JSONObjectExt.toString(object, "description");
        String validFrom = JSONObjectExt.toString(object, "starts-at");
        String validUntil = JSONObjectExt.toString(object, "ends-at");
        String imageUri = JSONObjectExt.toString(object, "image-uri");
        String promotionId = JSONObjectExt.toString(object, "promotion-id");
        // isEligible is the only non-String value the parser reads; it goes through
        // JSONObjectExt.toBoolean rather than toString.
        boolean isEligible = JSONObjectExt.toBoolean(object, "is-eligible");
        String error = JSONObjectExt.toString(object, "error");
        return new CampaignAttributes(
                createdAt,
                updatedAt,
                name,
                description,
                validFrom,
                validUntil,
                imageUri,
                promotionId,
                isEligible,
                error
        );
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getError() {
        return error;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEligible(boolean eligible) {
        isEligible = eligible;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    @Override
    public String toString() {
        // Joins the values as "Label - value" lines separated by "\n", with no trailing newline.
        // It leaves out imageUri, promotionId, isEligible, location and error, so two objects that
        // differ only in those fields print the same.
        return "Created At - " + createdAt + "\n" +
                "Updated At - " + updatedAt + "\n" +
                "Name - " + name + "\n" +
                "Description - " + description + "\n" +
                "Valid From - " + validFrom + "\n" +
                "Valid Until - " + validUntil;
    }
}
