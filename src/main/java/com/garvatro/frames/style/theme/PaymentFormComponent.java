/*
 * Holds one form field value of any enum type; it is set once in the constructor and is only read
 * after that.
 */
package com.garvatro.frames.style.theme;

/**
 * One component of the card-frames payment form, named by its form field.
 */
public final class PaymentFormComponent {
    private final Enum<?> paymentFormComponentField;

    public PaymentFormComponent(Enum<?> paymentFormComponentField) {
        this.paymentFormComponentField = paymentFormComponentField;
    }

    public Enum<?> getPaymentFormComponentField() {
        return paymentFormComponentField;
    }
}
