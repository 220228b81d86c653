package app.sensor

import com.mixpanel.android.mpmetrics.MixpanelAPI

/** The analytics tracker BaseApplication starts for the application keys that have analytics. */
object AnalyticsHolder {
    @JvmField
    var tracker: MixpanelAPI? = null
}
