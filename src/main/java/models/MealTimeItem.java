/*
 * A mutable holder for one meal row's choices, read and written both through the public fields and
 * through the thin accessors below.
 */
package models;

/**
 * One meal of a pre-made subscription plan in step 1: whether it is picked up or delivered, and the
 * time and the branch or address chosen for it. "together" rows stand for all deliveries at once.
 */
public class MealTimeItem {
    public String title = "";
    public double mealPrice;
    /**
     * PreMadeStep1Presenter sets these on its single all-meals row, with togetherPrice 5, and
     * leaves mealPrice at 0 there.
     */
    public boolean isTogether;
    public double togetherPrice;
    /**
     * A new row starts as pickup, with every has-flag false and every text empty, never null.
     */
    public boolean isPickup = true;
    public boolean exceptionMode;
    /**
     * Each has-flag sits beside the text it marks; a setSelected method changes only the flag and
     * the matching setter only the text, so callers set both to keep them in step.
     */
    public boolean hasPickupTime;
    public String pickupTime = "";
    public boolean hasPickupBranch;
    public String pickupBranch = "";
    public String branchId = "";
    public boolean hasDeliveryTime;
    public String deliveryTime = "";
    public boolean hasDeliveryAddress;
    public String deliveryAddress = "";

    public String getTitle() { return title; }
    public boolean isPickup() { return isPickup; }
    public boolean isExceptionMode() { return exceptionMode; }
    public void setSelectedPickupTime(boolean set) { hasPickupTime = set; }
    public void setPickupTime(String time) { pickupTime = time; }
    /**
     * setBranchName writes pickupBranch and setBranchId writes branchId, so one branch choice
     * needs both calls.
     */
    public void setSelectedBranch(boolean set) { hasPickupBranch = set; }
    public void setBranchName(String name) { pickupBranch = name; }
    public String getBranchId() { return branchId; }
    public void setBranchId(String id) { branchId = id; }
    public boolean isSelectedDeliveryTime() { return hasDeliveryTime; }
    public void setSelectedDeliveryTime(boolean set) { hasDeliveryTime = set; }
    public String getDeliveryTime() { return deliveryTime; }
    public void setDeliveryTime(String time) { deliveryTime = time; }
    public void setSelectedDeliveryAddress(boolean set) { hasDeliveryAddress = set; }
    public void setDeliveryAddress(String address) { deliveryAddress = address; }
}
