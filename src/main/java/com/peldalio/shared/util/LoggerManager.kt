/*
 * Logging contract behind DefaultLogManager: setSeverity sets the threshold. Each level method
 * takes a message with an optional throwable and tag, and both default to null.
 */
package com.peldalio.shared.util

interface LoggerManager {
    fun logDeviceInfo()
    fun setSeverity(severity: LoggerSeverity)
    fun verbose(message: String, throwable: Throwable? = null, tag: String? = null)
    fun debug(message: String, throwable: Throwable? = null, tag: String? = null)
    fun info(message: String, throwable: Throwable? = null, tag: String? = null)
    fun warning(message: String, throwable: Throwable? = null, tag: String? = null)
    fun error(message: String, throwable: Throwable? = null, tag: String? = null)
    fun assert(message: String, throwable: Throwable? = null, tag: String? = null)
}
