/*
 * Supplies Gson with the generic type used to deserialize ConsumerData JSON responses.
 */
package app.splash;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ConsumerData;

class ConsumerDataToken extends TypeToken<ConsumerData> {
    public ConsumerDataToken() {}
}
