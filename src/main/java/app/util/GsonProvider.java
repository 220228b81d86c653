/*
 * Creates one shared Gson on first use and hands it out; gsonFinal just delegates to getGson.
 */
package app.util;

import com.google.gson.Gson;

/**
 * The one Gson the app parses its models and writes its request bodies with.
 */
public final class GsonProvider {
    private static Gson gson;

    /**
     * Synchronized so that concurrent first calls cannot each create a separate instance.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /** The same Gson, under the name the application and concept models call it by. */
    public static Gson gsonFinal() {
        return getGson();
    }
}
