/*
 * Checks the place search screen without a geocoding service. The presenter's geocoder shadow is
 * given one fixed address, then the query is typed and the select button pressed. The test waits
 * until the recording map's camera has been sent to exactly that address's coordinates, and checks
 * that the search box then shows its address line.
 */
package com.ixravel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.widget.TextView;

import app.branches.ui.MapReadyCallback;

import com.ixravel.R;
import com.ixravel.places.PlacesActivity;

import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A place typed in the place search is found and the map moves to it, with its address in the box. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {
    @BeforeClass
    public static void host() {
        OrdersSession.host();
    }

    @Test
    public void aTypedPlaceIsShownOnTheMap() throws Exception {
        OrdersSession.start();
        PlacesActivity screen = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        // The recording map is handed over before searching, so camera moves caused by the search
        // land in OrdersSession.camera.
        new MapReadyCallback(screen, 3).onMapReady(OrdersSession.recordingMap());
        Address place = new Address(Locale.ENGLISH);
        place.setAddressLine(0, "Kingdom Centre, Olaya, Riyadh");
        place.setLatitude(24.7113);
        place.setLongitude(46.6744);
        // The geocoder's shadow answers with this single address, so the result never depends on a
        // geocoding service.
        shadowOf(screen.presenter.geocoder).setFromLocation(List.of(place));

        ((TextView) screen.findViewById(R.id.search)).setText("Kingdom Centre");
        screen.findViewById(R.id.selectLocation).performClick();
        // Compared exactly, so the camera must go to this address's own coordinates, not to a
        // nearby or rounded point.
        assertTrue(OrdersSession.until(() -> OrdersSession.camera.stream().anyMatch(p -> p.latitude == 24.7113 && p.longitude == 46.6744)));
        assertEquals("Kingdom Centre, Olaya, Riyadh", ((TextView) screen.findViewById(R.id.search)).getText().toString());
    }
}
