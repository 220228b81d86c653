/*
 * Keeps one nullable tracker in a static field; JvmField lets Java read and write it directly.
 */
package app.sensor

import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * The app's Mixpanel tracker. BaseApplication sets it only for the application keys that have
 * analytics on (none at present), so it stays null otherwise and no event is sent.
 */
object AnalyticsHolder {
    @JvmField
    var tracker: MixpanelAPI? = null
}
