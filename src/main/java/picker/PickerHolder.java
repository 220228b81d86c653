/*
 * Holds a SingleDateAndTimePicker while implementing both WheelListener and WheelSelectionListener
 * from wheel; no methods are declared here.
 */
package picker;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

public final class PickerHolder implements wheel.WheelListener, wheel.WheelSelectionListener {
    public final SingleDateAndTimePicker picker;

    public PickerHolder(SingleDateAndTimePicker picker) {
        this.picker = picker;
    }
}
