/*
 * Immutable pair of payment status and description, both fixed at construction. OrderDetails
 * starts with two empty strings and replaces the object when it parses a payments object.
 */
package com.ixravel.solosdk.api.models.objects;

/**
 * An order's payment status and the text shown for it.
 */
public class Payments {

    private final String status;
    private final String statusDescription;

    public Payments(String status, String statusDescription) {
        this.status = status;
        this.statusDescription = statusDescription;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
