/*
 * Paints a background drawable on every day outside an inclusive window. The window runs from
 * today to today plus `difference` days, and both ends are fixed when the decorator is built.
 * `shouldDecorate` selects only days before the start or after the end, and `decorate` applies the
 * drawable.
 */
package app.calendar.decor;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;


import java.util.Calendar;

import org.threeten.bp.LocalDate;

public final class DisabledRangeDecorator implements DayViewDecorator {

    public final Drawable drawable;

    public final CalendarDay maxDate;

    public final CalendarDay minDate;

    public DisabledRangeDecorator(Drawable drawable, int difference) {
        this.drawable = drawable;
        this.minDate = CalendarDay.from(LocalDate.now());
        Calendar calendar = Calendar.getInstance();
        // Field 5 is `Calendar.DAY_OF_MONTH`, and `add` carries into month and year, so 30 days
        // from near a month's end lands in the next month.
        calendar.add(5, difference);
        int year = calendar.get(1);
        // `Calendar.MONTH` (field 2) counts from 0 while `CalendarDay.from` expects 1 to 12, hence
        // the +1.
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        this.maxDate = CalendarDay.from(year, month, day);
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        CalendarDay min = this.minDate;
        if (min == null) {
            return false;
        }
        // With `difference` 0 only today stays undecorated; a negative `difference` puts the end
        // before the start, so every day is decorated.
        if (!calendarDay.getDate().isBefore(min.getDate())) {
            CalendarDay max = this.maxDate;
            if (!calendarDay.getDate().isAfter(max.getDate())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        Drawable drawable = this.drawable;
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        dayViewFacade.setBackgroundDrawable(drawable);
    }
}
