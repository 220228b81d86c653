/*
 * Holds eight already-found views as final fields and does nothing else; every reference is the
 * exact view the caller passed in.
 */
package schedulebinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * The views of the cart's schedule panel (day and time of a scheduled order), built by
 * CartFragment.onCreateView.
 */
public final class ScheduleHolderBinding {
    public final CardView card;
    public final MaterialCalendarView calendar;
    public final AppCompatTextView cancelText;
    public final MaterialButton confirmButton;
    public final SingleDateAndTimePicker picker;
    public final AppCompatTextView pickDayText;
    public final AppCompatTextView pickTimeText;
    public final AppCompatTextView scheduleText;

    /**
     * The arguments are positional and four share the type AppCompatTextView, so swapping
     * cancelText, pickDayText, pickTimeText or scheduleText still compiles but binds the wrong
     * view.
     */
    public ScheduleHolderBinding(CardView card, MaterialCalendarView calendar, AppCompatTextView cancelText,
            MaterialButton confirmButton, SingleDateAndTimePicker picker, AppCompatTextView pickDayText,
            AppCompatTextView pickTimeText, AppCompatTextView scheduleText) {
        this.card = card;
        this.calendar = calendar;
        this.cancelText = cancelText;
        this.confirmButton = confirmButton;
        this.picker = picker;
        this.pickDayText = pickDayText;
        this.pickTimeText = pickTimeText;
        this.scheduleText = scheduleText;
    }
}
