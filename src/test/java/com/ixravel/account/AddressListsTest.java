/*
 * Checks that a saved-addresses answer given to AddressResponseHandler reaches
 * PlaceSearchPresenter and ends up on the view as three lists. Screen is a recording view that
 * keeps only what showAddressLists and showError receive and ignores every other view call. Each
 * test builds its own Screen and presenter and calls onSuccess directly with a JSON body instead
 * of making a request. It then checks the recorded fields.
 */
package com.ixravel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.location.Address;
import app.search.AddressResponseHandler;
import app.search.PlaceSearchPresenter;
import app.search.PlaceSearchView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.ixravel.testing.KeyStoreStandIn;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The saved addresses answer is split by label into the addresses screen's three lists. */
@RunWith(RobolectricTestRunner.class)
public class AddressListsTest {
    /** The lists and the error the presenter showed. */
    static final class Screen implements PlaceSearchView {
        /**
         * These are the raw lists exactly as showAddressLists hands them over. They stay null
         * until that call, so the size assertions fail if the presenter never calls it.
         */
        ArrayList home, work, other;
        String error;

        public void showAddressLists(ArrayList h, ArrayList w, ArrayList o) { home = h; work = w; other = o; }
        public void showError(String message) { error = message; }
        public void showAddressDetails(com.ixravel.solosdk.api.models.objects.Address address) { }
        public void showStatusResId(int resId) { }
        public void showPlace(Place place) { }
        public void showSavedPlaceAddress(Place place, com.ixravel.solosdk.api.models.objects.Address saved) { }
        public void showGeocodedAddress(Place place, Address geocoderAddress) { }
        public void showLocation(LatLng latLng) { }
        public void showErrorResId(int resId) { }
        public void showProgressResId(int resId) { }
        public void hideProgressResId(int resId) { }
        public void showAddresses(ArrayList addresses) { }
        public void setPresenter(Object p) { }
        public void setupViews() { }
        public void setupFonts() { }
        public void setupTranslations() { }
        public void logEvent(String e, HashMap p, String c, double t) { }
        public void setCartExpiry() { }
    }

    @BeforeClass
    public static void keyStore() {
        // Runs once for the class, before any test builds a presenter.
        KeyStoreStandIn.install();
    }

    /**
     * Builds one customer-address resource whose line1 is "Street " plus the id. For example, id
     * "3" with label "Gym" gives "label":"Gym","line1":"Street 3". Arguments are pasted in without
     * escaping, so ids and labels must not contain quotes.
     */
    private static String address(String id, String label) {
        return "{\"type\":\"customer-address\",\"id\":\"" + id + "\",\"attributes\":{\"label\":\"" + label + "\",\"line1\":\"Street " + id + "\"}}";
    }

    @Test
    public void addressesAreSplitByLabel() {
        Screen screen = new Screen();
        PlaceSearchPresenter presenter = new PlaceSearchPresenter(screen);
        // "home" and "HOME" differ only in case, "Work" is capitalised, and "Gym" matches no known
        // label. The assertions therefore expect labels to match without regard to case, with
        // unmatched labels going to the other list.
        String body = "{\"data\":[" + address("1", "home") + "," + address("2", "Work") + "," + address("3", "Gym") + "," + address("4", "HOME") + "]}";
        new AddressResponseHandler(0, false, presenter).onSuccess(body);
        assertEquals(2, screen.home.size());
        // The second home entry is id 4, the last item in the body, so the answer's order is kept
        // within a list.
        assertEquals("4", ((com.ixravel.solosdk.api.models.objects.Address) screen.home.get(1)).getId());
        assertEquals(1, screen.work.size());
        assertEquals(1, screen.other.size());
    }

    @Test
    public void aBrokenAnswerShowsEmptyListsAndAnError() {
        Screen screen = new Screen();
        PlaceSearchPresenter presenter = new PlaceSearchPresenter(screen);
        // The body is not JSON at all; the test still expects lists to be shown and an error to be
        // set.
        new AddressResponseHandler(0, false, presenter).onSuccess("not json");
        // Summing the sizes needs all three lists to be non-null, so a parse failure must still
        // call showAddressLists with empty lists.
        assertEquals(0, screen.home.size() + screen.work.size() + screen.other.size());
        assertNotNull(screen.error);
    }
}
