package app.dispatch

/**
 * A callback handed to a helper that reports back to the screen that made it; kind tells the
 * callers apart (8: the notification center's swipe-to-delete rows).
 */
class AdapterCallback(@JvmField val target: Any?, @JvmField val kind: Int) {
    /** The screen the swipe helper reports to. */
    val fragment: Any?
        get() = target
}
