/*
 * Gson TypeToken for List<String>, keeping the element type at runtime.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {}
}
