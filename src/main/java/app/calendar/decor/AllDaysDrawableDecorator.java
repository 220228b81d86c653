/*
 * Gives every day of a MaterialCalendarView the same selection drawable. The drawable is loaded
 * once from the activity's resources in the constructor, `shouldDecorate` accepts every day, and
 * `decorate` installs it as the selection drawable.
 */
package app.calendar.decor;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;


public final class AllDaysDrawableDecorator implements DayViewDecorator {

    public final Drawable drawable;

    public AllDaysDrawableDecorator(FragmentActivity context) {
        // The int is a drawable resource id; `Resources.getDrawable(int)` resolves it against the
        // activity's current theme-independent resources.
        Drawable drawable = context.getResources().getDrawable(2131230869);
        this.drawable = drawable;
    }

    @Override
    public final boolean shouldDecorate(CalendarDay calendarDay) {
        return true;
    }

    @Override
    public final void decorate(DayViewFacade dayViewFacade) {
        Drawable drawable = this.drawable;
        // A missing drawable fails here with an exception rather than being handed to the facade.
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        dayViewFacade.setSelectionDrawable(drawable);
    }
}
