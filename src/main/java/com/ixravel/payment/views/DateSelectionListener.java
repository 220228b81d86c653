/*
 * Copies the date picker's current date into the activity's scheduledDate on every picker change,
 * so the schedule-order button reads the latest pick.
 */
package com.ixravel.payment.views;

import picker.PickerCallback;

public final class DateSelectionListener implements PickerCallback {
    public final PaymentActivity activity;

    public DateSelectionListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onChanged() {
        PaymentActivity paymentActivity = this.activity;
        paymentActivity.scheduledDate = paymentActivity.datePicker.getDate();
    }
}
