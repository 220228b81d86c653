/*
 * Stand-in for florent37's SingleDateAndTimePicker (not served here). It holds one date and time,
 * shown as text; setDate changes it and tells each listener. No wheels.
 */
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import picker.PickerCallback;

public class SingleDateAndTimePicker extends TextView {
    private final List<PickerCallback> listeners = new ArrayList<>();
    private Date date = new Date();

    public SingleDateAndTimePicker(Context context) {
        super(context);
        show();
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    private void show() {
        setText(new SimpleDateFormat("EEE d MMM  h:mm a", Locale.ENGLISH).format(date));
    }

    public Date getDate() {
        return date;
    }

    public void setDefaultDate(Date date) {
        setDate(date);
    }

    public void setDate(Date date) {
        this.date = date;
        show();
        for (PickerCallback listener : new ArrayList<>(listeners)) {
            listener.onChanged();
        }
    }

    public void addOnDateChangedListener(PickerCallback listener) {
        listeners.add(listener);
    }
}
