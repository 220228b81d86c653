/*
 * Keeps a date-time picker inside its allowed range, as a Runnable that can be posted to run
 * later. When run, it passes the picker's current date and one bound through the picker's
 * dateHelper.normalize and compares them. If the date lies outside the bound, it moves every wheel
 * in picker.pickers to the bound's position.
 */
package picker;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;
import java.util.Iterator;

import wheel.DateWheel;

public final class PickerRangeCheck implements Runnable {
    public final SingleDateAndTimePicker picker;
    public final int mode;

    public PickerRangeCheck(SingleDateAndTimePicker picker, int i) {
        this.mode = i;
        this.picker = picker;
    }

    // Mode 0 moves the wheels back to the minimum date, any other mode to the maximum date.
    public final void run() {
        switch (this.mode) {
            case 0:
                SingleDateAndTimePicker singleDateAndTimePicker = this.picker;
                // A null bound means no limit, so nothing moves.
                if (singleDateAndTimePicker.minDate != null) {
                    Date date = singleDateAndTimePicker.getDate();
                    // The comparison is strict: a date that normalizes to the same value as
                    // minDate counts as in range and leaves the wheels alone, and only a strictly
                    // earlier value resets them.
                    if (singleDateAndTimePicker.dateHelper.normalize(date).before(singleDateAndTimePicker.dateHelper.normalize(singleDateAndTimePicker.minDate))) {
                        Iterator it = singleDateAndTimePicker.pickers.iterator();
                        while (it.hasNext()) {
                            DateWheel wheel = (DateWheel) it.next();
                            // Each wheel looks up its own position for the bound, so all wheels
                            // end on minDate together.
                            wheel.selectPosition(wheel.positionOf(singleDateAndTimePicker.minDate));
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                SingleDateAndTimePicker singleDateAndTimePicker2 = this.picker;
                if (singleDateAndTimePicker2.maxDate != null) {
                    Date date2 = singleDateAndTimePicker2.getDate();
                    if (singleDateAndTimePicker2.dateHelper.normalize(date2).after(singleDateAndTimePicker2.dateHelper.normalize(singleDateAndTimePicker2.maxDate))) {
                        Iterator it2 = singleDateAndTimePicker2.pickers.iterator();
                        while (it2.hasNext()) {
                            DateWheel wheel2 = (DateWheel) it2.next();
                            wheel2.selectPosition(wheel2.positionOf(singleDateAndTimePicker2.maxDate));
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
