/*
 * Gson type token that carries the type Application for deserialization.
 */
package app.cart.checkout;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Application;

class ApplicationToken extends TypeToken<Application> {
    public ApplicationToken() {}
}
