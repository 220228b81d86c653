/*
 * Copies the picker's current date into the plan step activity's selectedDate every time the
 * picker library reports a change.
 */
package com.ixravel.subscription.premade.views;

import picker.PickerCallback;

/** The pickup time picker of the plan step: every change becomes the selected date. */
public final class DatePickerListener implements PickerCallback {
    public final PreMadeStep1Activity activity;

    public DatePickerListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.selectedDate = activity.datePicker.getDate();
    }
}
