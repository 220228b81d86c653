/*
 * Carries a loyalty account's points, balance, membership and tier data as Gson maps it from
 * hyphenated JSON keys. The class has no parsing or logic of its own. Fields are filled only by
 * Gson or the setters and read back through the getters, and tier details are held in separate
 * LoyaltyTier, Tier and NextTier objects.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoyaltyAttributes {


    /**
     * Both timestamps are kept as the raw strings from the JSON; no date parsing happens here.
     */
    @SerializedName("created-at")
    private String createdAt;

    @SerializedName("updated-at")
    private String updatedAt;

    /**
     * The int counters have no initializer, so they stay 0 when their keys are absent. A zero
     * therefore can also mean the key was not sent.
     */
    @SerializedName("points-accumulated")
    private int pointsAccumulated;

    @SerializedName("points-expire-in-days")
    private int pointsExpireInDays;

    @SerializedName("points-expiring-soon")
    private int pointsExpiringSoon;

    @SerializedName("current-balance")
    private int currentBalance;

    /**
     * current-balance is read as a whole number, while this amount is a double, so a value such as
     * 12.5 keeps its fraction.
     */
    @SerializedName("current-balance-amount")
    private double currentBalanceAmount;

    /**
     * Kept as text; this class does no conversion between points and amounts.
     */
    @SerializedName("point-conversion")
    private String pointConversion;

    @SerializedName("minimum-redemption-points")
    private int minimumRedemptionPoints;

    @SerializedName("points-required-for-next-tier")
    private int pointsRequiredForNextTier;

    /**
     * pin, membershipId and imageUrl are plain strings and are null when their keys are absent.
     */
    @SerializedName("pin")
    private String pin;

    @SerializedName("membership-id")
    private String membershipId;

    @SerializedName("image-url")
    private String imageUrl;

    /**
     * "tier", "tiers" and "next-tier" map to three different types. tiers is null, not an empty
     * list, when its key is missing.
     */
    @SerializedName("tier")
    private LoyaltyTier loyaltyTier;

    @SerializedName("tiers")
    private List<Tier> tiers;

    @SerializedName("next-tier")
    private NextTier nextTier;

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCurrentBalance() {
        return currentBalance;
    }

    public double getCurrentBalanceAmount() {
        return currentBalanceAmount;
    }


    public String getImageUrl() {
        return imageUrl;
    }


    public LoyaltyTier getLoyaltyTier() {
        return loyaltyTier;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public int getMinimumRedemptionPoints() {
        return minimumRedemptionPoints;
    }

    public NextTier getNextTier() {
        return nextTier;
    }

    public String getPin() {
        return pin;
    }

    public String getPointConversion() {
        return pointConversion;
    }

    public int getPointsAccumulated() {
        return pointsAccumulated;
    }

    public int getPointsExpireInDays() {
        return pointsExpireInDays;
    }

    public int getPointsExpiringSoon() {
        return pointsExpiringSoon;
    }

    public int getPointsRequiredForNextTier() {
        return pointsRequiredForNextTier;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it alter this object.
     */
    public List<Tier> getTiers() {
        return tiers;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentBalance(int currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setCurrentBalanceAmount(double currentBalanceAmount) {
        this.currentBalanceAmount = currentBalanceAmount;
    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public void setLoyaltyTier(LoyaltyTier loyaltyTier) {
        this.loyaltyTier = loyaltyTier;
    }

    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

    public void setMinimumRedemptionPoints(int minimumRedemptionPoints) {
        this.minimumRedemptionPoints = minimumRedemptionPoints;
    }

    public void setNextTier(NextTier nextTier) {
        this.nextTier = nextTier;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPointConversion(String pointConversion) {
        this.pointConversion = pointConversion;
    }

    public void setPointsAccumulated(int pointsAccumulated) {
        this.pointsAccumulated = pointsAccumulated;
    }

    public void setPointsExpireInDays(int pointsExpireInDays) {
        this.pointsExpireInDays = pointsExpireInDays;
    }

    public void setPointsExpiringSoon(int pointsExpiringSoon) {
        this.pointsExpiringSoon = pointsExpiringSoon;
    }

    public void setPointsRequiredForNextTier(int pointsRequiredForNextTier) {
        this.pointsRequiredForNextTier = pointsRequiredForNextTier;
    }

    public void setTiers(List<Tier> tiers) {
        this.tiers = tiers;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
