/*
 * Builds one report request from eleven untyped fields that the interface methods and build() each
 * cast to the type they need, so a field's runtime type must match the method that reads it or the
 * cast throws. buildParams() flattens identifier, user, app details, three optional type/value
 * entries, events and one JSONObject per os entry into a single map. buildUrl() starts from
 * generator as the base URI and appends an SDK parameter plus one repeated library parameter per
 * device pair. build() checks the required fields first and throws with every missing name at
 * once.
 */
package app.dispatch

import android.net.Uri
import org.json.JSONObject
import transport.Transport
import java.util.HashMap

// The same fields back both the request parameters and the session built by build().
class ReportRequest : RequestSpec {
    /**
     * Read as the base URI in buildUrl() and as a required String in build().
     */
    @JvmField var generator: Any? = null
    @JvmField var identifier: Any? = null
    @JvmField var startedAt: Any? = null
    @JvmField var endedAt: Any? = null
    @JvmField var crashed: Any? = null
    @JvmField var app: Any? = null
    @JvmField var user: Any? = null
    @JvmField var os: Any? = null
    @JvmField var device: Any? = null
    @JvmField var events: Any? = null
    @JvmField var generatorType: Any? = null

    override fun getTransport(): Transport = Transports.DEFAULT

    /**
     * generatorType must hold a non-null map whenever headers are requested, or this unchecked
     * cast throws.
     */
    override fun getHeaders(): Map<String, String> = generatorType as Map<String, String>

    override fun buildParams(): Map<*, *> {
        val params: MutableMap<Any?, Any?> = HashMap()
        val valueField = ValueField.INSTANCE
        val valueKey = valueField.text()
        // A null app becomes an empty string here, so the nested details map always carries an app
        // value.
        val appJson = mapOf(
                ParamKeys.APP to ((app as String?) ?: ""),
                ParamKeys.SDK to SdkName.INSTANCE.text()
        )
        val typeField = TypeField.INSTANCE
        // The app/SDK map sits under the value key with type 0, nested inside the DETAILS entry.
        val osJson = mapOf(
                valueKey to appJson,
                typeField.text() to 0
        )
        // identifier is stored unchanged and may be null, while a null user falls back to an empty
        // string.
        params[ParamKeys.IDENTIFIER] = identifier as String?
        params[ParamKeys.USER] = (user as String?) ?: ""
        params[ParamKeys.DETAILS] = osJson

        // Empty values are sent with type -1 and no value.
        val started = startedAt as String?
        if (started != null && started.length != 0) {
            // For example, startedAt "17" gives {type: 0, value: "17"}, while null and "" both
            // give {type: -1}.
            params[ParamKeys.STARTED_AT] = mapOf(
                    typeField.text() to 0,
                    valueField.text() to started
            )
        } else {
            params[ParamKeys.STARTED_AT] = mapOf(typeField.text() to -1)
        }
        val ended = endedAt as String?
        if (ended != null && ended.length != 0) {
            params[ParamKeys.ENDED_AT] = mapOf(
                    typeField.text() to 0,
                    valueField.text() to ended
            )
        } else {
            params[ParamKeys.ENDED_AT] = mapOf(typeField.text() to -1)
        }
        val crashedValue = crashed as String?
        if (crashedValue != null && crashedValue.length != 0) {
            params[ParamKeys.CRASHED] = mapOf(
                    typeField.text() to 0,
                    valueField.text() to crashedValue
            )
        } else {
            params[ParamKeys.CRASHED] = mapOf(typeField.text() to -1)
        }
        // events must be a non-null map; an empty map leaves the EVENTS key out entirely instead
        // of sending an empty value.
        val eventMap = events as Map<*, *>
        if (!eventMap.isEmpty()) {
            params[ParamKeys.EVENTS] = eventMap
        }
        // Each entry adds a top-level key named by entry.name, so a name equal to one of the keys
        // set above replaces that earlier value.
        for (entry in os as List<ParamEntry>) {
            val enumJson = listOfNotNull(
                    TypeField.INSTANCE.text() to entry.kind.code,
                    ValueField.INSTANCE.text() to entry.value
            ).toMap()
            params[entry.name] = JSONObject(enumJson)
        }

        return params
    }

    fun build(): v5.A_2 {
        // Names build up with a leading space each, so a null generator and null app give "Missing
        // required properties: generator app"; endedAt, user, os, device and events may stay null.
        var missing = if (generator as String? == null) " generator" else ""
        if (identifier as String? == null) {
            missing = missing + " identifier"
        }
        if (startedAt as Long? == null) {
            missing = missing + " startedAt"
        }
        if (crashed as Boolean? == null) {
            missing = missing + " crashed"
        }
        if (app as v5.B_2? == null) {
            missing = missing + " app"
        }
        if (generatorType as Int? == null) {
            missing = missing + " generatorType"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return v5.A_2(
                generator as String?,
                identifier as String?,
                startedAt as Long?,
                endedAt as Long?,
                crashed as Boolean?,
                app as v5.B_2?,
                user as v5.P_2?,
                os as v5.O_2?,
                device as v5.D_2?,
                events as v5.q0_2?,
                generatorType as Int?
        )
    }

    override fun buildUrl(): String {
        val builder = Uri.parse(generator as String?).buildUpon()
        val sdkParam = SdkParam.INSTANCE.text()
        val defaults = Defaults.value
        // The SDK parameter is always the SDK name followed by a fixed suffix.
        builder.appendQueryParameter(sdkParam, SdkName.INSTANCE.text() + "/2.3.4")
        (device as List<Pair<*, *>>).forEach {
            builder.appendQueryParameter(LibraryParam.INSTANCE.text(), "${it.first as String?}/${it.second as String?}")
        }
        return builder.build().toString()
    }

}
