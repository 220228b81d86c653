/*
 * Gson TypeToken that captures Customer as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Customer;

class CustomerTypeToken extends TypeToken<Customer> {
    public CustomerTypeToken() {}
}
