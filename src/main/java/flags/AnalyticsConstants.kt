/*
 * Two process-wide mutable flags, exposed to Java as plain fields through @JvmField and false at
 * start.
 */
package flags

/** Asks the cart to reload the next time it resumes; it clears both once it has. */
object AnalyticsConstants {
    @JvmField
    var needsRefresh = false

    @JvmField
    var needsReload = false
}
