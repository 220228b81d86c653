/*
 * Holds one order as read from an org.json response, with getters and setters for its fields. The
 * static parse reads each scalar value through the JSONObjectExt helpers and builds the current
 * status from a nested object. It also merges the entries of the "charges" and "taxes" arrays into
 * one ServiceCharge list, then calls the all-field constructor. The protected copy constructor
 * lets a subclass start from an order that has already been parsed. No value is validated, so
 * whatever the helpers return is stored as it is.
 */
package com.ixravel.solosdk.api.models.objects.order;

import com.ixravel.solosdk.api.models.ext.JSONObjectExt;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.ServiceCharge;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order {
    private String type;
    private String id;
    private String createdAt;
    private String updatedAt;
    private String displayId;
    private String code;
    private String deliveryOption;
    private String promisedTime;

    private Integer itemCount;
    private double subtotal;
    private double discount;
    private double discountDisplay;
    private double round;
    private double deliverCharge;
    private double vatAmount;
    private double total;

    private int locationId;
    private String locationName;

    private String driverId;
    private String driverName;

    private double customerLat;
    private double customerLng;

    private OrderStatus orderStatus;

    /**
     * Holds both service charges and taxes from the response, charges first, each in array order.
     * parse always supplies a list, which may be empty, but the constructor and setCharges store
     * whatever is passed, including null.
     */
    private ArrayList<ServiceCharge> charges;

    private String promotionName;

    /**
     * Stores every argument unchanged. The charges list and the status object are kept by
     * reference, so later changes the caller makes to them show through this order.
     */
    public Order(String type, String id, String createdAt, String updatedAt, String displayId,
                 String code, String deliveryOption, String promisedTime,
                 Integer itemCount, double subtotal, double discount, double discountDisplay, double round,
                 double deliverCharge, double vatAmount, double total, int locationId, String locationName,
                 String driverId, String driverName, double customerLat, double customerLng, OrderStatus orderStatus, ArrayList<ServiceCharge> charges, String promotionName) {
        this.type = type;
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.displayId = displayId;
        this.code = code;
        this.deliveryOption = deliveryOption;
        this.promisedTime = promisedTime;
        this.itemCount = itemCount;
        this.subtotal = subtotal;
        this.discount = discount;
        this.discountDisplay = discountDisplay;
        this.round = round;
        this.deliverCharge = deliverCharge;
        this.vatAmount = vatAmount;
        this.total = total;
        this.locationId = locationId;
        this.locationName = locationName;
        this.driverId = driverId;
        this.driverName = driverName;
        this.customerLat = customerLat;
        this.customerLng = customerLng;
        this.orderStatus = orderStatus;
        this.charges = charges;
        this.promotionName = promotionName;
    }

    /**
     * Copies every field of another order, so a subclass can be built from a parsed one.
     */
    protected Order(Order other) {
        // Passes the other order's fields straight through, so both orders share the same
        // OrderStatus and charges list. A charge added to one order's list appears in the other's
        // too.
        this(other.type, other.id, other.createdAt, other.updatedAt, other.displayId, other.code,
                other.deliveryOption, other.promisedTime, other.itemCount, other.subtotal, other.discount,
                other.discountDisplay, other.round, other.deliverCharge, other.vatAmount, other.total,
                other.locationId, other.locationName, other.driverId, other.driverName, other.customerLat,
                other.customerLng, other.orderStatus, other.charges, other.promotionName);
    }

    /**
     * Builds an order from one order JSON object. Scalar values come from the JSONObjectExt
     * helpers, while the status and charges are read directly. A JSONException while reading the
     * status is printed and swallowed, so parse still returns an order, holding a freshly
     * constructed OrderStatus, instead of failing.
     */
    public static Order parse(JSONObject object) {
        // This default is kept when "current-status" is absent, is JSON null or fails to read, so
        // a status object is present even then.
        OrderStatus orderStatus = new OrderStatus();
        JSONArray chargesJson = null;
        JSONArray taxesJson = null;
        // Filled from both arrays below, and stays empty when neither array is present.
        ArrayList<ServiceCharge> charges = new ArrayList<>();
        String orderType = JSONObjectExt.toString(object, "type");
        String id = JSONObjectExt.toString(object, "id");
        String createdAt = JSONObjectExt.toString(object, "created-at");
        String updatedAt = JSONObjectExt.toString(object, "updated-at");
        String displayId = JSONObjectExt.toString(object, "display-id");
        String code = JSONObjectExt.toString(object, "code");
        String deliveryOption = JSONObjectExt.toString(object, "type");
        String promisedTime = JSONObjectExt.toString(object, "promised-time");
        Integer itemCount = JSONObjectExt.toInt(object, "item-count");
        double subtotal = JSONObjectExt.toDouble(object, "subtotal");
        double discount = JSONObjectExt.toDouble(object, "discount");
        double discountDisplay = JSONObjectExt.toDouble(object, "discount-display");
        double round = JSONObjectExt.toDouble(object, "round");
        double deliverCharge = JSONObjectExt.toDouble(object, "delivery-charge");
        double vatAmount = JSONObjectExt.toDouble(object, "vat-amount");
        double total = JSONObjectExt.toDouble(object, "total");

        int locationId = JSONObjectExt.toInt(object, "location-id");
        String locationName = JSONObjectExt.toString(object, "location-name");

        String driverId = JSONObjectExt.toString(object, "driver-id");
        String driverName = JSONObjectExt.toString(object, "driver-name");

        double customerLat = JSONObjectExt.toDouble(object, "customer-lat");
        double customerLng = JSONObjectExt.toDouble(object, "customer-lng");
        try {
            // isNull is true both for a missing key and for JSON null, so either case gives a
            // default status. A value that is not an object makes getJSONObject throw, which is
            // handled below.
            orderStatus = object.isNull("current-status") ? new OrderStatus() : OrderStatus.parse(object.getJSONObject("current-status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // optJSONArray yields null for a value that is not an array. A string or number under
        // "charges" is therefore treated like a missing key instead of throwing.
        chargesJson = object.isNull("charges") ? null : object.optJSONArray("charges");

        if (chargesJson != null) {
            for (int i = 0; i < chargesJson.length(); i++) {
                // optJSONObject gives null for entries that are not objects, and those are
                // skipped. An array such as [ {...}, 5 ] contributes only its first entry.
                JSONObject charge = chargesJson.optJSONObject(i);
                if (charge != null)
                    charges.add(ServiceCharge.parse(charge));
            }
        }
        // Tax entries are also parsed as ServiceCharge and appended after the charges, so callers
        // see one combined list. For two charges and one tax the list holds three items, with the
        // tax last.
        taxesJson = object.isNull("taxes") ? null : object.optJSONArray("taxes");

        if (taxesJson != null) {
            for (int i = 0; i < taxesJson.length(); i++) {
                JSONObject charge = taxesJson.optJSONObject(i);
                if (charge != null)
                    charges.add(ServiceCharge.parse(charge));
            }
        }

        String promotionName = JSONObjectExt.toString(object, "promotion-name");


        // The argument order must match the constructor's parameter order exactly. Many
        // neighbouring parameters share a type, so a swap would still compile and silently mix up
        // values.
        return new Order(orderType, id, createdAt, updatedAt, displayId, code, deliveryOption, promisedTime,
                itemCount, subtotal, discount, discountDisplay, round, deliverCharge,
                vatAmount, total, locationId, locationName,
                driverId, driverName, customerLat, customerLng,
                orderStatus, charges, promotionName);
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getCode() {
        return code;
    }

    public String getDeliveryOption() {
        return deliveryOption;
    }

    public String getPromisedTime() {
        return promisedTime;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDiscountDisplay() {
        return discountDisplay;
    }

    public double getRound() {
        return round;
    }

    public double getDeliverCharge() {
        return deliverCharge;
    }

    public double getVatAmount() {
        return vatAmount;
    }

    public double getTotal() {
        return total;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public double getCustomerLat() {
        return customerLat;
    }

    public double getCustomerLng() {
        return customerLng;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeliveryOption(String deliveryOption) {
        this.deliveryOption = deliveryOption;
    }

    public void setPromisedTime(String promisedTime) {
        this.promisedTime = promisedTime;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountDisplay(double discountDisplay) {
        this.discountDisplay = discountDisplay;
    }

    public void setRound(double round) {
        this.round = round;
    }

    public void setDeliverCharge(double deliverCharge) {
        this.deliverCharge = deliverCharge;
    }

    public void setVatAmount(double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setCustomerLat(double customerLat) {
        this.customerLat = customerLat;
    }

    public void setCustomerLng(double customerLng) {
        this.customerLng = customerLng;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this order's charges.
     */
    public ArrayList<ServiceCharge> getCharges() {
        return charges;
    }

    /**
     * Stores the given list as it is, so passing null makes getCharges return null.
     */
    public void setCharges(ArrayList<ServiceCharge> charges) {
        this.charges = charges;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }
}
