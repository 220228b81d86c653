/*
 * Holds one past order as a set of flat fields built from a resource object that carries a
 * top-level type and id, an attributes block and a relationships block. The static parse reads the
 * attributes and the nested current-status through the JSONObjectExt helpers, collects related
 * item and status ids into ordered sets, and passes everything to the full constructor. parse does
 * not build menu items, statuses or menu images; those lists start empty and can be attached later
 * through the setters. Equality and hashing use the id alone, so orders can key sets and maps.
 */
package com.ixravel.solosdk.api.models.objects;

import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderHistory {

    private String reference;
    private String code;
    private String source;
    private String attrType;
    /**
     * Top-level type of the resource object; attrType holds the type found inside attributes, and
     * orderType ends up with the current-status type.
     */
    private String type;
    private String id;

    /**
     * Defaults to true in the no-arg constructor and in parse when attributes is missing.
     */
    private boolean isReorderable;

    private String orderType;
    private int itemCount;
    private int driverId = 0;
    private String driverName = "";
    private String tableLabel = "";
    private String paymentMethod;
    /**
     * Favorite flag kept as text read from JSON; it is separate from the boolean isFavorite, and
     * each setFavorite overload writes only one of the two.
     */
    private String favorite = "";

    /**
     * Related item ids in first-seen order with repeats dropped; parse fills this set, while
     * menuItems holds resolved objects and stays empty after parse.
     */
    private LinkedHashSet<String> menuItemIds;
    /**
     * Related status ids, ordered and de-duplicated the same way; the matching OrderStatus objects
     * go in statuses.
     */
    private LinkedHashSet<String> statusIds;
    private String locationName;
    private int locationId;

    private String displayId;
    private double averageRating;
    /**
     * Boxed, unlike the other amounts, so it can hold null when set through the constructor or
     * setter; toString prints null as empty text.
     */
    private Double subtotal;
    /**
     * Position of the current status; parse leaves it at 0 when there is no current-status block.
     */
    private Integer sequence;
    private double deliveryCharge;
    private double discount;
    private double discountDisplay;
    private double vatAmount;
    private double vatRate;
    private double total;
    private String couponCode;
    private String statusCode;
    private String description;
    private String changedAt;
    private List<MenuItem> menuItems;
    private List<OrderStatus> statuses;
    private String promisedTime;
    private String updatedAt;
    private String createdAt;
    /**
     * Set only through setFavorite(boolean); parse never fills it, so a parsed order reports
     * false.
     */
    private boolean isFavorite;
    private long customerAddressId;
    private List<String> menuImages;

    /**
     * Starts every text field empty, every number at zero, every collection empty and reorderable
     * as true, so getters return non-null values until a setter replaces them.
     */
    public OrderHistory() {
        reference = "";
        code = "";
        source = "";
        attrType = "";
        type = "";
        id = "";
        createdAt = "";
        updatedAt = "";
        promisedTime = "";
        statusCode = "";
        description = "";
        changedAt = "";
        statusCode = "";
        subtotal = 0.0;
        sequence = 0;
        couponCode = "";
        discount = 0.0;
        discountDisplay = 0.0;
        vatAmount = 0.0;
        vatRate = 0.0;
        total = 0.0;
        deliveryCharge = 0.0;
        orderType = "";
        itemCount = 0;
        locationName = "";
        locationId = 0;
        paymentMethod = "";
        driverId = 0;
        driverName = "";
        isReorderable = true;
        menuItemIds = new LinkedHashSet<>();
        menuItems = new ArrayList<>();
        statusIds = new LinkedHashSet<>();
        statuses = new ArrayList<>();
        displayId = "";
        tableLabel = "";
        averageRating = 0.0;
        menuImages = new ArrayList<>();
        customerAddressId = 0;
    }

    /**
     * Writes only the text flag returned by getFavorite; isFavorite is left as it was.
     */
    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    /**
     * Writes only the boolean returned by isFavorite; the text flag read by parse is left as it
     * was.
     */
    public void setFavorite(boolean favorite){
        isFavorite = favorite;
    }

    /**
     * Stores each argument as given. The boxed Double arguments for delivery charge, discounts,
     * VAT, total and rating are unboxed into double fields, so null for any of them throws
     * NullPointerException, while subtotal and sequence stay boxed and may be null. Sets and lists
     * are kept by reference, so later changes made by the caller show through this order.
     */
    public OrderHistory(String type, String id, String createdAt, String updatedAt, String reference, String displayId,
                        String code, String source, String attrType, String promisedTime, Double subtotal, Double deliveryCharge,
                        Double discount, Double discountDisplay, Double vatAmount, Double vatRate, Double total, String couponCode,
                        String favorite, Integer sequence, String statusCode, String description, String changedAt, String orderType,
                        int itemCount, String locationName, int locationId, String paymentMethod, int driverId, String driverName,
                        boolean isReorderable, LinkedHashSet<String> menuItemIds, List<MenuItem> menuItems, LinkedHashSet<String> statusIds,
                        List<OrderStatus> statuses, String tableLabel, Double averageRating, List<String> menuImages, long customerAddressId) {

        this.type = type;
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.reference = reference;
        this.displayId = displayId;
        this.code = code;
        this.source = source;
        this.attrType = attrType;
        this.promisedTime = promisedTime;
        this.subtotal = subtotal;
        this.deliveryCharge = deliveryCharge;
        this.discount = discount;
        this.discountDisplay = discountDisplay;
        this.vatAmount = vatAmount;
        this.vatRate = vatRate;
        this.total = total;
        this.couponCode = couponCode;
        this.favorite = favorite;
        this.sequence = sequence;
        this.statusCode = statusCode;
        this.description = description;
        this.changedAt = changedAt;

        this.orderType = orderType;
        this.itemCount = itemCount;
        this.locationName = locationName;
        this.locationId = locationId;
        this.paymentMethod = paymentMethod;
        this.driverId = driverId;
        this.driverName = driverName;
        this.isReorderable = isReorderable;
        this.menuItemIds = menuItemIds;
        this.menuItems = menuItems;
        this.statusIds = statusIds;
        this.statuses = statuses;
        this.tableLabel = tableLabel;

        this.averageRating = averageRating;
        this.menuImages = menuImages;
        this.customerAddressId = customerAddressId;
    }


    /**
     * Builds an order from one resource object, which must be non-null because optJSONObject is
     * called on it. When attributes is missing, every attribute value gets the same default as the
     * no-arg constructor; when current-status is missing, its text values are cleared and sequence
     * stays 0.
     */
    public static OrderHistory parse(JSONObject object) {
        LinkedHashSet<String> menuItemIds = new LinkedHashSet<>();
        List<MenuItem> menuItems = new ArrayList<>();
        LinkedHashSet<String> statusIds = new LinkedHashSet<>();
        List<OrderStatus> statuses = new ArrayList<>();
        List<String> menuImages = new ArrayList<>();

        // order
        String type = JSONObjectExt.toString(object, "type");
        // Order id taken from the top level, not from attributes; equals and hashCode rely on it.
        String id = JSONObjectExt.toString(object, "id");

        String createdAt, updatedAt, promisedTime, statusCode, description, changedAt, reference, code, source,
                locationName, paymentMethod, driverName, displayId, tableLabel, favorite, orderType, attrType, couponCode;

        double subtotal, averageRating, deliveryCharge, discount, discountDisplay, vatAmount, vatRate, total;

        int itemCount, locationId, driverId;

        boolean isReorderable;

        long customerAddressId;

        // Stays 0 unless a current-status block supplies a sequence.
        Integer sequence = 0;

        // org.json's optJSONObject returns null when the key is absent or not an object, which
        // sends parsing to the defaults branch.
        JSONObject attributeObject = object.optJSONObject("attributes");

        if (attributeObject != null) {

            // Read as a long, matching the field type, so large address ids keep their full range.
            customerAddressId = JSONObjectExt.toLong(attributeObject, "customer-address-id");
            createdAt = JSONObjectExt.toString(attributeObject, "created-at");
            updatedAt = JSONObjectExt.toString(attributeObject, "updated-at");
            reference = JSONObjectExt.toString(attributeObject, "reference");
            displayId = JSONObjectExt.toString(attributeObject, "display-id");
            code = JSONObjectExt.toString(attributeObject, "code");
            source = JSONObjectExt.toString(attributeObject, "source");
            attrType = JSONObjectExt.toString(attributeObject, "type");
            promisedTime = JSONObjectExt.toString(attributeObject, "promised-time");
            subtotal = JSONObjectExt.toDouble(attributeObject, "subtotal");
            averageRating = JSONObjectExt.toDouble(attributeObject, "average-rating");
            deliveryCharge = JSONObjectExt.toDouble(attributeObject, "delivery-charge");
            discount = JSONObjectExt.toDouble(attributeObject, "discount");
            discountDisplay = JSONObjectExt.toDouble(attributeObject, "discount-display");
            vatAmount = JSONObjectExt.toDouble(attributeObject, "vat-amount");
            vatRate = JSONObjectExt.toDouble(attributeObject, "vat-rate");
            total = JSONObjectExt.toDouble(attributeObject, "total");
            couponCode = JSONObjectExt.toString(attributeObject, "coupon-code");
            favorite = JSONObjectExt.toString(attributeObject, "favorite");
            itemCount = JSONObjectExt.toInt(attributeObject, "item-count");
            locationId = JSONObjectExt.toInt(attributeObject, "location-id");
            driverId = JSONObjectExt.toInt(attributeObject, "driver-id");
            driverName = JSONObjectExt.toString(attributeObject, "driver-name");
            // Reads the same attributes type key as attrType, but both branches of the
            // current-status check below overwrite it, so the stored value is the current-status
            // type or empty.
            orderType = JSONObjectExt.toString(attributeObject, "type");
            locationName = JSONObjectExt.toString(attributeObject, "location-name");
            paymentMethod = JSONObjectExt.toString(attributeObject, "payment-method");
            isReorderable = JSONObjectExt.toBoolean(attributeObject, "is-reorderable");
            tableLabel = JSONObjectExt.toString(attributeObject, "table-label");

            // The order's current state nested inside attributes; its sequence, code, description,
            // change time and type are copied onto the order itself.
            JSONObject statusObject = attributeObject.optJSONObject("current-status");
            if (statusObject != null) {
                sequence = JSONObjectExt.toInt(statusObject, "sequence");
                statusCode = JSONObjectExt.toString(statusObject, "code");
                description = JSONObjectExt.toString(statusObject, "description");
                changedAt = JSONObjectExt.toString(statusObject, "changed-at");
                orderType = JSONObjectExt.toString(statusObject, "type");
            } else {
                statusCode = "";
                description = "";
                changedAt = "";
                orderType = "";
            }

        } else {
            promisedTime = statusCode = description = changedAt = orderType = favorite = "";
            // Chained assignment gives every listed variable the same value; the int 0 widens to
            // 0.0 for subtotal.
            subtotal = itemCount = locationId = driverId = 0;
            deliveryCharge = discount = discountDisplay = vatAmount = vatRate = total = 0.0;
            createdAt = updatedAt = reference = code = source = attrType = couponCode = locationName = paymentMethod = driverName =
                    displayId = tableLabel = "";
            isReorderable = true;
            customerAddressId = 0;
            averageRating = 0.0;
        }

        //relationships
        JSONObject relationshipObject = object.optJSONObject("relationships");

        // Without relationships both id sets stay empty.
        if (relationshipObject != null) {

            //items
            JSONObject itemObject = relationshipObject.optJSONObject("items");
            // Items are expected as an object holding a data array of id-bearing entries.
            if (itemObject != null) {
                JSONArray itemArray = itemObject.optJSONArray("data");
                if (itemArray != null) {

                    // Entries that are not objects or have an empty id are skipped, and the
                    // LinkedHashSet keeps first-seen order while ignoring repeats, so data ids a,
                    // b, a give the set a, b.
                    for (int i = 0; i < itemArray.length(); i++) {
                        // Reuses itemObject for the current entry; the loop reads its length from
                        // itemArray, so this reassignment does not disturb iteration.
                        itemObject = itemArray.optJSONObject(i);
                        if (itemObject != null) {
                            // The third argument supplies the fallback used by the isEmpty check
                            // below.
                            String itemId = JSONObjectExt.toString(itemObject, "id", "");
                            if (!itemId.isEmpty()) {
                                menuItemIds.add(itemId);
                            }
                        }
                    }

                }
            }

            //statuses
            JSONObject statusObject = relationshipObject.optJSONObject("statuses");
            // Statuses follow the same object-with-data layout as items.
            if (statusObject != null) {
                JSONArray statusArray = statusObject.optJSONArray("data");
                if (statusArray != null) {

                    // Same rules as the item loop: non-object entries and empty ids are skipped,
                    // duplicates collapse and order is kept.
                    for (int i = 0; i < statusArray.length(); i++) {
                        statusObject = statusArray.optJSONObject(i);
                        if (statusObject != null) {
                            String itemId = JSONObjectExt.toString(statusObject, "id", "");
                            if (!itemId.isEmpty()) {
                                statusIds.add(itemId);
                            }
                        }
                    }

                }
            }
        }


        return new OrderHistory(type, id, createdAt, updatedAt, reference, displayId, code, source, attrType, promisedTime, subtotal,
                deliveryCharge, discount, discountDisplay, vatAmount, vatRate, total, couponCode, favorite, sequence, statusCode,
                description, changedAt, orderType, itemCount, locationName, locationId, paymentMethod, driverId, driverName, isReorderable,
                menuItemIds, menuItems, statusIds, statuses, tableLabel, averageRating, menuImages, customerAddressId);


    }

    /**
     * Two orders match when their ids are equal, whatever their status, totals or items, so a
     * refreshed copy of an order equals the old one; a null or non-OrderHistory argument gives
     * false.
     */
    @Override
    public boolean equals(Object o) {
        boolean isSAme = false;
        if (o instanceof OrderHistory) {
            OrderHistory order = (OrderHistory) o;
            isSAme = id.equals(order.getId());
        }
        return isSAme;
    }

    /**
     * Hashes the same id used by equals, so equal orders land in the same bucket; a null id hashes
     * to 0.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public String getAttrType() {
        return attrType;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public String getChangedAt() {
        return changedAt;
    }

    public String getCode() {
        return code;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getCustomerAddressId() {
        return customerAddressId;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDiscountDisplay() {
        return discountDisplay;
    }

    public String getDisplayId() {
        return displayId;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getId() {
        return id;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    /**
     * Returns the stored list itself, so changes through it alter this order; the same holds for
     * the other collection getters.
     */
    public List<String> getMenuImages() {
        return menuImages;
    }

    public LinkedHashSet<String> getMenuItemIds() {
        return menuItemIds;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPromisedTime() {
        return promisedTime;
    }

    public String getReference() {
        return reference;
    }

    public Integer getSequence() {
        return sequence;
    }

    public String getSource() {
        return source;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public LinkedHashSet<String> getStatusIds() {
        return statusIds;
    }

    public List<OrderStatus> getStatuses() {
        return statuses;
    }

    public Double getSubtotal() {
        return subtotal;
    }

    public String getTableLabel() {
        return tableLabel;
    }

    public double getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public double getVatAmount() {
        return vatAmount;
    }

    public double getVatRate() {
        return vatRate;
    }

    /**
     * Reports the boolean set by setFavorite(boolean), not the text returned by getFavorite.
     */
    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isReorderable() {
        return isReorderable;
    }

    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public void setChangedAt(String changedAt) {
        this.changedAt = changedAt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomerAddressId(long customerAddressId) {
        this.customerAddressId = customerAddressId;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountDisplay(double discountDisplay) {
        this.discountDisplay = discountDisplay;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setMenuImages(List<String> menuImages) {
        this.menuImages = menuImages;
    }

    public void setMenuItemIds(LinkedHashSet<String> menuItemIds) {
        this.menuItemIds = menuItemIds;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPromisedTime(String promisedTime) {
        this.promisedTime = promisedTime;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setReorderable(boolean reorderable) {
        isReorderable = reorderable;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusIds(LinkedHashSet<String> statusIds) {
        this.statusIds = statusIds;
    }

    public void setStatuses(List<OrderStatus> statuses) {
        this.statuses = statuses;
    }

    public void setSubtotal(Double subtotal) {
        this.subtotal = subtotal;
    }

    public void setTableLabel(String tableLabel) {
        this.tableLabel = tableLabel;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVatAmount(double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public void setVatRate(double vatRate) {
        this.vatRate = vatRate;
    }

    /**
     * Multi-line summary covering only part of the fields: driver, payment, table, VAT, rating,
     * display id and relationship data are left out, and a null subtotal or sequence prints as
     * empty text.
     */
    @Override
    public String toString() {
        return "Order History:\nType - " + type + "\nOrder ID - " + id + "\nCreated At - " + createdAt + "\nUpdated At - " +
                updatedAt + "\nReference - " + reference + "\nCode - " + code + "\nSource - " + source + "\nAttribute Type - " +
                attrType + "\nPromised Time - " + promisedTime + "\nSubtotal - " + (subtotal == null ? "" : subtotal) + "\nDelivery Charge - " +
                deliveryCharge + "\nDiscount - " + discount + "\nTotal - " + total + "\nCoupon Code - " + couponCode +
                "\nIs Favorite? - " + favorite + "\nSequence - " + (sequence == null ? "" : sequence) + "\nStatus Code - " + statusCode + "\nDescription - " + description +
                "\nChanged At - " + changedAt + "\nItem Count - " + itemCount + "\nLocation Name - " + locationName + "\nLocation Id - " + locationId + "\n\n";
    }
}
