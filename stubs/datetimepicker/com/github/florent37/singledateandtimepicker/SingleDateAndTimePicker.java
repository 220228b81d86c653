// Stand-in for com.github.florent37:singledateandtimepicker (no registry serves it here): instead of
// scrolling wheels, one text field that shows the picked time of day ("h:mm a", or "HH:mm" without
// AM/PM) and takes a typed one in the same form. The day is the default date's; the listeners
// (picker.PickerCallback) hear every change. A time outside min/max is moved back to the limit.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import picker.PickerCallback;

public class SingleDateAndTimePicker extends EditText {
    private final List<PickerCallback> listeners = new ArrayList<>();
    private final Calendar date = Calendar.getInstance();
    private Locale locale = Locale.getDefault();
    private boolean amPm = true;
    private boolean showing;
    private Date minDate;
    private Date maxDate;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        show();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!showing) {
                    typed(s.toString());
                }
            }
        });
    }

    private SimpleDateFormat format() {
        return new SimpleDateFormat(amPm ? "h:mm a" : "HH:mm", locale);
    }

    private void typed(String text) {
        Calendar time = Calendar.getInstance();
        try {
            time.setTime(format().parse(text.trim()));
        } catch (ParseException e) {
            try {
                time.setTime(new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(text.trim()));
            } catch (ParseException e2) {
                return;
            }
        }
        date.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        date.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        date.set(Calendar.SECOND, 0);
        if (minDate != null && date.getTime().before(minDate)) {
            date.setTime(minDate);
        } else if (maxDate != null && date.getTime().after(maxDate)) {
            date.setTime(maxDate);
        }
        for (PickerCallback l : new ArrayList<>(listeners)) {
            l.onChanged();
        }
    }

    private void show() {
        showing = true;
        setText(format().format(date.getTime()));
        showing = false;
    }

    public Date getDate() {
        return date.getTime();
    }

    public void setDefaultDate(Date defaultDate) {
        if (defaultDate != null) {
            date.setTime(defaultDate);
            show();
        }
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public void addOnDateChangedListener(PickerCallback listener) {
        listeners.add(listener);
    }

    public void setCustomLocale(Locale locale) {
        this.locale = locale;
        show();
    }

    public void setIsAmPm(boolean isAmPm) {
        amPm = isAmPm;
        show();
    }

    /**
     * This does nothing here, since the field shows only a time of day, while the library's picker
     * shows or hides its day wheel by this setting.
     */
    public void setDisplayDays(boolean displayDays) {
    }

    /**
     * This is ignored here like setDisplayDays, while the library's picker shows or hides its
     * month wheel by this setting.
     */
    public void setDisplayMonths(boolean displayMonths) {
    }

    /**
     * This is ignored here, while the library's picker shows or hides its year wheel by this
     * setting.
     */
    public void setDisplayYears(boolean displayYears) {
    }

    /**
     * This is ignored here because there are no wheels to mark, while the library colors its
     * wheels' selection marker with it.
     */
    public void setSelectorColor(int color) {
    }

    public void setSelectedTextColor(int color) {
        setTextColor(color);
    }

    public void setTextSize(int textSizePx) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }
}
