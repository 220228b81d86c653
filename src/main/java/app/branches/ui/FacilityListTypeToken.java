/*
 * Carries the full ArrayList<Facility> type, which erasure would hide, so Gson can parse a
 * facility array.
 */
package app.branches.ui;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Facility;

import java.util.ArrayList;

class FacilityListTypeToken extends TypeToken<ArrayList<Facility>> {
    public FacilityListTypeToken() {}
}
