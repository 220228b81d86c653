/*
 * Gson type token describing a List of String values for deserialization.
 */
package app.cart.checkout;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListToken extends TypeToken<List<String>> {
    public StringListToken() {}
}
