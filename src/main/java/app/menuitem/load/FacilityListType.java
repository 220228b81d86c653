/*
 * Gson type token that captures ArrayList<Facility> for deserializing a JSON array.
 */
package app.menuitem.load;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Facility;

import java.util.ArrayList;

class FacilityListType extends TypeToken<ArrayList<Facility>> {
    public FacilityListType() {
    }
}
