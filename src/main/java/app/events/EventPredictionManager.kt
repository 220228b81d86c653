/*
 * Decides whether on-device event prediction runs for an activity, using a shared enabled flag and
 * two event-name sets filled from the app's settings. updatePredictions fetches the app settings,
 * lets parseEventConfig add the configured names to the sets, loads the prediction model file when
 * either set has entries, and then calls processActivity on the current activity. processActivity
 * turns prediction on for an activity only when the flag, LogLevel2.isPredictionEnabled() and a
 * non-empty set all agree, and turns it off otherwise. Each entry point first checks
 * ErrorReporter.isDisabled and passes non-Exception throwables to ErrorReporter.
 */
package app.events

import android.app.Activity
import common.DataSettings
import common.SettingsFetcher
import monitoring.ErrorReporter
import sdk.FacebookSdk
import tasks.InitializeRunnable
import tracking.CurrentActivityHolder
import modelfiles.FileLocator
import modelfiles.FileType
import java.io.File
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject

object EventPredictionManager {
    /**
     * Read by processActivity; nothing in this object sets it, so it stays false until other code
     * does.
     */
    @JvmField
    val enabled: AtomicBoolean = AtomicBoolean(false)
    /**
     * Both sets only grow: parseEventConfig adds names and nothing here removes them, while
     * LinkedHashSet drops repeats and keeps first-insertion order.
     */
    @JvmField
    val productionEvents: LinkedHashSet<String> = LinkedHashSet()
    @JvmField
    val eligibleEvents: LinkedHashSet<String> = LinkedHashSet()

    @Synchronized
    @JvmStatic
    fun initialize() {
        if (ErrorReporter.isDisabled(EventPredictionManager::class.java)) {
            return
        }
        try {
            // The work is queued on the SDK executor, not run here, so @Synchronized serialises
            // only the queuing and not the task.
            FacebookSdk.getExecutor().execute(InitializeRunnable(16))
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(e, EventPredictionManager::class.java)
        }
    }

    @JvmStatic
    fun processActivity(activity: Activity) {
        if (ErrorReporter.isDisabled(EventPredictionManager::class.java)) {
            return
        }
        try {
            // Example: enabled true, prediction on, productionEvents empty and eligibleEvents
            // {"x"} enables; any false condition or two empty sets disables, so a previously
            // enabled activity is switched back off.
            if (enabled.get() && LogLevel2.isPredictionEnabled() && (!productionEvents.isEmpty() || !eligibleEvents.isEmpty())) {
                ViewTracker.enableEventPrediction(activity)
            } else {
                ViewTracker.disableEventPrediction(activity)
            }
        } catch (ignored: java.lang.Exception) {
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(e, EventPredictionManager::class.java)
        }
    }

    fun updatePredictions() {
        if (ErrorReporter.isDisabled(this)) {
            return
        }
        try {
            val appSettings: DataSettings? =
                SettingsFetcher.getAppSettings(
                    FacebookSdk.getApplicationId(),
                    false
                )
            if (appSettings != null && appSettings.eventConfig != null) {
                parseEventConfig(appSettings.eventConfig)
                // A missing model file stops here, so processActivity is not called again for the
                // current activity.
                if (!productionEvents.isEmpty() || !eligibleEvents.isEmpty()) {
                    val mtmlResourceFile: File? =
                        FileLocator.getFile(
                            FileType.MTML_APP_EVENT_PREDICTION
                        )
                    if (mtmlResourceFile != null) {
                        LogLevel2.loadModel(mtmlResourceFile)
                        val activity: Activity? =
                            CurrentActivityHolder.currentActivity?.get()
                        if (activity != null) {
                            processActivity(activity)
                        }
                    }
                }
            }
        } catch (ignored: java.lang.Exception) {
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(e, this)
        }
    }

    fun parseEventConfig(eventData: String) {
        if (ErrorReporter.isDisabled(this)) {
            return
        }

        try {
            val `object`: JSONObject = JSONObject(eventData)
            // A key that is present but not an array throws, the Exception catch swallows it, and
            // names added before it stay in the sets.
            if (`object`.has("production_events")) {
                val array: JSONArray = `object`.getJSONArray("production_events")
                var i: Int = 0
                val l: Int = array.length()
                while (i < l) {
                    productionEvents.add(array.getString(i))
                    i++
                }
            }
            if (`object`.has("eligible_for_prediction_events")) {
                val array: JSONArray = `object`.getJSONArray("eligible_for_prediction_events")
                var i: Int = 0
                val l: Int = array.length()
                while (i < l) {
                    eligibleEvents.add(array.getString(i))
                    i++
                }
            }
        } catch (ignored: java.lang.Exception) {
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(e, this)
        }
    }
}
