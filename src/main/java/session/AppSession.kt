/*
 * A single process-wide slot: null until set, and lost when the process ends.
 */
package session

import android.os.Bundle

/**
 * What the link that opened the app carried, kept for the screen it opens.
 */
object AppSession {
    @JvmField
    var deepLinkParams: Bundle? = null
}
