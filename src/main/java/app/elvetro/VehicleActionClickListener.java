/*
 * Handles one button of a saved car row, chosen at construction by action. Action 0 asks the
 * adapter's fragment to show the car selection dialog; any other value removes the car from the
 * adapter's list. Removal finds the car again instead of relying on a stored index, so a car that
 * is already gone is ignored. The activity chrome is hidden once the list is empty.
 */
package app.elvetro;

import android.view.View;

import com.ixravel.elvetro.adapter.CustomerCarAdapter;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

/**
 * The edit (action 0) and delete (action 1) buttons of a saved car in the cars list's edit mode.
 * The tree has no edit or delete call for a car on the server: edit opens the car type picker, delete
 * takes the car off the list shown.
 */
public final class VehicleActionClickListener implements View.OnClickListener {
    private final CustomerCarAdapter adapter;
    private final CustomerCar car;
    private final int position;
    private final int action;

    public VehicleActionClickListener(CustomerCarAdapter adapter, CustomerCar car, int position, int action) {
        this.adapter = adapter;
        this.car = car;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            adapter.fragment.showCarSelectionDialog();
        } else if (adapter.cars.contains(car)) {
            int index = adapter.cars.indexOf(car);
            adapter.cars.remove(car);
            adapter.notifyItemRemoved(index);
            adapter.fragment.setActivityChromeVisible(!adapter.cars.isEmpty());
        }
    }
}
