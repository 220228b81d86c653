/*
 * Receives a chosen CarMaker together with a string, and the picker's close.
 */
package app.elvetro.ui;

import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;

public interface CarMakerListener {
    void onCarMakerSelected(CarMaker carMaker, String str);

    void onClose();
}
