/*
 * Holds a SingleDateAndTimePicker while implementing WheelObserver; the class declares no methods
 * besides its constructor.
 */
package picker;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import wheel.WheelObserver;

public final class PickerLink implements WheelObserver {
    public final SingleDateAndTimePicker picker;

    public PickerLink(SingleDateAndTimePicker picker) {
        this.picker = picker;
    }
}
