/*
 * Carries the generic type List<String> so Gson can read error message arrays.
 */
package app.bridge;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {
        super();
    }
}
