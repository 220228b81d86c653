/*
 * Gson TypeToken that captures CustomerCar as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

class CustomerCarTypeToken extends TypeToken<CustomerCar> {
    public CustomerCarTypeToken() {}
}
