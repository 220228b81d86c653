/*
 * isAnalyticsEnabled always returns true and is exposed to Java as a static method.
 */
package flags

/**
 * Switches of features that also need an application key listed for them; analytics is on, so
 * the list of application keys alone decides who is tracked.
 */
object FeatureFlags {
    @JvmStatic
    fun isAnalyticsEnabled(): Boolean = true
}
