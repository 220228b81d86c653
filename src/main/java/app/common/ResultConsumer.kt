/*
 * Routes each response or error of a request to one behavior picked by the integer variant fixed
 * at construction. On success, variants 1 and 11 parse the response text as JSON and turn its
 * "data" object, via the shared Gson, into an Integration written to AppPreferences. Variant 14
 * ignores the response, and every other variant logs its text. The companion fields hold instances
 * shared across callers.
 */
package app.common

import app.core.AppPreferences
import app.core.AppUtils
import app.session.ResponseCallback
import app.util.GsonProvider

import org.json.JSONException
import org.json.JSONObject

import com.ixravel.solosdk.api.models.objects.Integration

/**
 * Answers of small fire-and-forget requests: variants 1 and 11 store the payment integration that
 * the gateway request returns, the others log.
 */
class ResultConsumer(@JvmField val variant: Int) : ResponseCallback {

    override fun onError(e: Any?) {
        // Variant 14 deliberately drops errors. Variants 1 and 11 log only the string form.
        when (variant) {
            1 -> AppUtils.logError(e.toString())
            5 -> AppUtils.logError(e)
            11 -> AppUtils.logError(e.toString())
            12 -> AppUtils.logError(e)
            14 -> {
            }
            else -> AppUtils.logError(e)
        }
    }

    /**
     * The string form of a null response is "null", which JSONObject rejects with a JSONException
     * in variants 1 and 11.
     */
    override fun onSuccess(a: Any?) {
        when (variant) {
            1 -> try {
                val json = JSONObject(a.toString())
                // An absent or JSON null "data" field leaves the stored integration unchanged.
                if (json.has("data") && !json.isNull("data")) {
                    val integration = GsonProvider.getGson()
                        .fromJson(json.getJSONObject("data").toString(), Integration::class.java)
                    AppPreferences.getInstance().integration = integration
                }
            } catch (e: JSONException) {
                // A parse failure, including a "data" value that is not an object, is only
                // printed, and the stored integration stays as it was.
                e.printStackTrace()
            }
            5 -> AppUtils.logResponse(a.toString())
            11 -> try {
                val json = JSONObject(a.toString())
                if (json.has("data") && !json.isNull("data")) {
                    val integration = GsonProvider.getGson()
                        .fromJson(json.getJSONObject("data").toString(), Integration::class.java)
                    AppPreferences.getInstance().integration = integration
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            14 -> {
            }
            else -> AppUtils.logResponse(a.toString())
        }
    }

    /**
     * Only variant 15 gets a fixed name; every other variant keeps the default Object string.
     */
    override fun toString(): String {
        return when (variant) {
            15 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    /**
     * These are shared mutable slots that start as null; nothing in this class assigns them.
     */
    companion object {
        @JvmField
        var primary: ResultConsumer? = null

        @JvmField
        var secondary: ResultConsumer? = null
    }
}
