/*
 * Subclassing TypeToken keeps List<CustomerCar> available at runtime, so Gson can build typed
 * CustomerCar lists from JSON arrays.
 */
package app.menuitem.load;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.List;

/**
 * Gson type token for parsing a JSON array into a list of CustomerCar.
 */
class CustomerCarListType extends TypeToken<List<CustomerCar>> {
    public CustomerCarListType() {
    }
}
