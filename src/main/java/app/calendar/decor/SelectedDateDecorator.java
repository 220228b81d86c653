/*
 * Highlights the one day equal to `selectedDate` by giving it `selectionDrawable` as its
 * background and white text. Both fields are public and mutable, and `decorate` requires the
 * drawable to be set.
 */
package app.calendar.decor;

import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;



public final class SelectedDateDecorator implements DayViewDecorator {

    public CalendarDay selectedDate;
    public Drawable selectionDrawable;

    @Override
    public final boolean shouldDecorate(CalendarDay calendarDay) {
        CalendarDay selected = this.selectedDate;
        // While no date is selected, no day matches.
        return selected != null && calendarDay.equals(selected);
    }

    @Override
    public final void decorate(DayViewFacade dayViewFacade) {
        Drawable drawable = this.selectionDrawable;
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        dayViewFacade.setBackgroundDrawable(drawable);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        ForegroundColorSpan span = new ForegroundColorSpan(-1);
        dayViewFacade.addSpan(span);
    }
}
