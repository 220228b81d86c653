/*
 * Builds the request Bundle for an app event. buildEventBundle always stores the event type and
 * app id, and only for CUSTOM_APP_EVENTS does it call buildCustomEvents to attach the serialized
 * JSON array of event records. buildCustomEvents validates the records and reads the app settings
 * flag that decides whether restricted records are kept. Both methods return null while
 * ErrorReporter suppresses them, and any Throwable is reported and turned into a null result.
 */
package analytics

import android.os.Bundle
import app.util.AppEventRecord
import errors.ErrorReporter
import org.json.JSONArray
import settings.AppSettingsManager
import validation.ParameterValidator

object AppEventBundler {
    @JvmStatic
    fun buildEventBundle(eventType: AppEventType, appId: String?, events: List<*>?): Bundle? {
        if (ErrorReporter.isSuppressed(AppEventBundler::class.java)) return null
        return try {
            val payload = Bundle()
            payload.putString("event", eventType.toString())
            payload.putString("app_id", appId)
            // A custom-event bundle with no surviving events yields null rather than a bundle. A
            // null array from buildCustomEvents throws at the non-null assertion and ends in the
            // catch, which also gives null.
            return if (AppEventType.CUSTOM_APP_EVENTS == eventType) {
                val events = buildCustomEvents(appId, events)
                if (events!!.length() == 0) {
                    return null
                }
                payload.putString("custom_events", events.toString())
                payload
            } else {
                payload
            }
        } catch (th: Throwable) {
            ErrorReporter.report(
                th,
                AppEventBundler::class.java
            )
            null
        }
    }

    fun buildCustomEvents(applicationId: String?, appEvents: List<*>?): JSONArray? {
        if (ErrorReporter.isSuppressed(this)) {
            return null
        }
        try {
            val eventsJSONArray = JSONArray()
            // A null list fails this cast, and the outer catch reports it and returns null.
            val events = (appEvents as Collection<AppEventRecord>).toMutableList()
            ParameterValidator.validate(events)
            var limitEventAndDataUsage = false
            if (!ErrorReporter.isSuppressed(this)) {
                // A failed settings lookup is reported but leaves the flag false, so restricted
                // events are then dropped.
                try {
                    val settings = AppSettingsManager.querySettings(applicationId, false)
                    if (settings != null) {
                        limitEventAndDataUsage = settings.enabled
                    }
                } catch (th: Throwable) {
                    ErrorReporter.report(th, this)
                }
            }
            // Restricted events are only included when the app settings allow them
            events.iterator().forEach { event ->
                if (event.restricted && (!event.restricted || !limitEventAndDataUsage)) {
                    return@forEach
                }
                eventsJSONArray.put(event.json)
            }
            return eventsJSONArray
        } catch (th: Throwable) {
            ErrorReporter.report(th, this)
            return null
        }
    }
}
