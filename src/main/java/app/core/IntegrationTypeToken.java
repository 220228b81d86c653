/*
 * Gson TypeToken that captures Integration as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Integration;

class IntegrationTypeToken extends TypeToken<Integration> {
    public IntegrationTypeToken() {}
}
