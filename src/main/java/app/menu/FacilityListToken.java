/*
 * Captures the ArrayList<Facility> type so Gson can deserialize the list despite erasure.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Facility;

import java.util.ArrayList;

class FacilityListToken extends TypeToken<ArrayList<Facility>> {
    public FacilityListToken() {}
}
