/*
 * Date-set callback for a date picker dialog; Android passes the year, a month counted from 0, and
 * the day of the month.
 */
package app.account.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixravel.account.views.EditProfileActivity;

public final class EditProfileDateListener implements DatePickerDialog.OnDateSetListener {
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int value = EditProfileActivity.DEFAULT_VALUE;
    }
}
