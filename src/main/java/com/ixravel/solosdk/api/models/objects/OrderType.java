/*
 * Values run from 0 to 5 in declaration order, with NONE as 0. Nothing here maps a stored value
 * back to a constant.
 */
package com.ixravel.solosdk.api.models.objects;

/**
 * How an order is served. The value is what the preferences store (see AppPreferences.getOrderType).
 */
public enum OrderType {
    NONE(0), PICKUP(1), DINE_IN(2), DELIVERY(3), ELVETRO(4), DRIVE_THRU(5);

    private final int value;

    OrderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
