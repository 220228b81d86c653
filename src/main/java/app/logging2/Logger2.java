/*
 * Writes a tagged message with a formatted payload to the Android log. JSON text, JSON objects and
 * arrays are pretty-printed, and throwables become stack traces. The result is logged line by line
 * under the tag prefixed with "KVA/".
 */
package app.logging2;

import json.JsonArray2;
import json.JsonArrayLike;
import json.JsonObject2;
import json.JsonObjectLike;

import util.JsonHelper;

import android.util.Log;

public final class Logger2 {
    public volatile boolean loggingChecked;
    public volatile boolean forceLogging;

    public final void log(String tag, String suffix, int level, Object obj) {
        // The force flag is read from the system log settings once, on the first call, and then
        // kept in the volatile fields.
        if (!this.loggingChecked) {
            this.forceLogging = Log.isLoggable("kochava.forcelogging", 2);
            this.loggingChecked = true;
        }
        // Unless logging is forced, ASSERT (7) and any level below INFO (4) are dropped; for
        // example, level 3 returns here while level 5 is printed.
        if (!this.forceLogging && (level == 7 || 4 > level)) {
            return;
        }
        String prettyString = "";
        try {
            if (obj instanceof String) {
                JsonObjectLike jsonObject = JsonHelper.toJsonObject(obj);
                if (jsonObject != null) {
                    prettyString = ((JsonObject2) jsonObject).toPrettyString();
                } else {
                    JsonArrayLike jsonArray = JsonHelper.toJsonArray(obj, true);
                    prettyString = jsonArray != null ? ((JsonArray2) jsonArray).toPrettyString() : (String) obj;
                }
            } else if (obj instanceof JsonObjectLike) {
                prettyString = ((JsonObject2) obj).toPrettyString();
            } else if (obj instanceof JsonArrayLike) {
                prettyString = ((JsonArray2) obj).toPrettyString();
            } else if (obj instanceof Throwable) {
                prettyString = Log.getStackTraceString((Throwable) obj);
            } else if (obj == null) {
                prettyString = "null";
            } else {
                prettyString = obj.toString();
            }
        } catch (Throwable th) {
        }
        String format = "KVA/" + tag;
        String format2 = suffix + ": " + prettyString;
        // Each line becomes its own log entry, so multi-line bodies and stack traces stay
        // readable.
        for (String str : format2.split("\n")) {
            Log.println(level, format, str);
        }
    }
}
