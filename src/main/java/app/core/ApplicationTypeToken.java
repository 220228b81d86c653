/*
 * Gson TypeToken that captures Application as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Application;

class ApplicationTypeToken extends TypeToken<Application> {
    public ApplicationTypeToken() {}
}
