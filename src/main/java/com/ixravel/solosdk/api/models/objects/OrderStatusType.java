/*
 * Values run from 1 to 7 in declaration order, so getValue equals the ordinal plus one. Nothing
 * here maps a sequence number back to a constant.
 */
package com.ixravel.solosdk.api.models.objects;

/**
 * Order statuses by their sequence number (OrderStatus.getSequence), in the order an order goes
 * through them; a cancelled order has the highest.
 */
public enum OrderStatusType {
    INITIATED(1), POSTED(2), IN_KITCHEN(3), DELIVERY_IN_PROGRESS(4), ARRIVED_AT_CUSTOMER(5), FINISHED(6),
    CANCELLED_BY_CUSTOMER(7);

    private final int value;

    OrderStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
