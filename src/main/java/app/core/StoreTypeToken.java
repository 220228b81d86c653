/*
 * Gson TypeToken that captures Store as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Store;

class StoreTypeToken extends TypeToken<Store> {
    public StoreTypeToken() {}
}
