/*
 * Immutable value holding ten session settings; toString returns an empty string instead of the
 * generated field listing.
 */
package app.dispatch

import app.session.SessionKey

data class SessionConfig(val name: SessionKey, val active: Boolean, val retentionDays: Long, val maxItems: Int, val offsetMinutes: Int, val batch: Boolean, val retentionSeconds: Long, val maxConcurrent: Int, val maxItems2: Int, val flag: Boolean) {
    override fun toString(): String {
        return ""
    }
}
