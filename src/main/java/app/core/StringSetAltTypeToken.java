/*
 * Gson TypeToken for Set<String>, keeping the element type at runtime.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

class StringSetAltTypeToken extends TypeToken<Set<String>> {
    public StringSetAltTypeToken() {}
}
