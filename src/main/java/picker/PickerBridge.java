/*
 * Holds a SingleDateAndTimePicker while implementing wheel.WheelCallback; it declares no methods
 * of its own.
 */
package picker;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

public final class PickerBridge implements wheel.WheelCallback {
    public final SingleDateAndTimePicker picker;

    public PickerBridge(SingleDateAndTimePicker picker) {
        this.picker = picker;
    }
}
