package typetokens;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the List of String type at runtime for Gson.
 */
public class StringListTypeToken extends TypeToken<List<String>> {
}
