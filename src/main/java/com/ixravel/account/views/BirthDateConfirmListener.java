/*
 * Copies the date chosen in a DatePickerDialog into a shared Calendar when the dialog's button is
 * pressed. It then shows that date in EditProfileActivity's date-of-birth field as MM/dd/yy in the
 * device locale and closes the dialog.
 */
package com.ixravel.account.views;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class BirthDateConfirmListener implements DialogInterface.OnClickListener {
    public final EditProfileActivity activity;
    public final DatePickerDialog dialog;
    /**
     * The Calendar is written in place, so whoever passed it in sees the picked date after the
     * click.
     */
    public final Calendar calendar;
    public BirthDateConfirmListener(EditProfileActivity activity, DatePickerDialog dialog, Calendar calendar) {
        this.activity = activity;
        this.dialog = dialog;
        this.calendar = calendar;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        DatePicker datePicker = this.dialog.getDatePicker();
        calendar.set(Calendar.YEAR, datePicker.getYear());
        calendar.set(Calendar.MONTH, datePicker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
        // This pattern must match the MM/dd/yy pattern that SaveProfileClickListener uses to parse
        // this field back.
        DateFormat format = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());
        activity.dateOfBirth.setTextColor(Color.BLACK);
        activity.dateOfBirth.setText(format.format(calendar.getTime()));
        dialog.dismiss();
    }
}
