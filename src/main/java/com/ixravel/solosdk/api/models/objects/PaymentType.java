/*
 * Maps API payment names to constants. get compares each constant's value case-insensitively.
 */
package com.ixravel.solosdk.api.models.objects;

/**
 * A payment method by the name the API uses for it.
 */
public enum PaymentType {
    NONE("none"), CASH("cash"), CARD("card"), CARD_ON_PICKUP("card-on-pickup"),
    CARD_ON_DELIVERY("card-on-delivery"), LOYALTY("loyalty"), APPLE_PAY("apple-pay");

    private final String value;

    PaymentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The type named by value, ignoring case and surrounding spaces; NONE for an unknown name.
     */
    public static PaymentType get(String value) {
        for (PaymentType type : values()) {
            // Null becomes "", which matches no value, so get returns NONE. " CASH " matches cash,
            // and "none" also gives NONE.
            if (type.value.equalsIgnoreCase(value == null ? "" : value.trim())) {
                return type;
            }
        }
        return NONE;
    }
}
