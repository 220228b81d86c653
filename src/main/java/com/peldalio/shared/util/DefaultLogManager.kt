/*
 * Implements LoggerManager on top of Kermit's global Logger and prefixes each message with the
 * platform name in brackets. Every output method first checks the stored logLevel, so
 * LoggerSeverity.None suppresses all output. Kermit's own minimum severity does the filtering for
 * the other levels. setSeverity updates both values before it logs the device info and the new
 * level.
 */
package com.peldalio.shared.util

import co.touchlab.kermit.Logger
import com.peldalio.shared.platform

internal object DefaultLogManager : LoggerManager {

    /**
     * Stays Info until setSeverity is called, so logging is on by default.
     */
    private var logLevel: LoggerSeverity = LoggerSeverity.Info

    override fun setSeverity(severity: LoggerSeverity) {
        // Stored before the two log calls below so that they see the new level: after switching to
        // None, neither one logs.
        this.logLevel = severity
        Logger.setMinSeverity(severity.toKermitSeverity())
        logDeviceInfo()
        info("Log Level Set to $severity")
    }

    override fun verbose(message: String, throwable: Throwable?, tag: String?) {
        // Kermit's minimum cannot silence everything, because None maps to Error there. This check
        // is what makes None drop every call.
        if (logLevel != LoggerSeverity.None) {
            Logger.v("[${platform.name}] - $message", throwable, tag.orEmpty())
        }
    }

    override fun debug(message: String, throwable: Throwable?, tag: String?) {
        if (logLevel != LoggerSeverity.None) {
            Logger.d("[${platform.name}] - $message", throwable, tag.orEmpty())
        }
    }

    override fun info(message: String, throwable: Throwable?, tag: String?) {
        if (logLevel != LoggerSeverity.None) {
            Logger.i("[${platform.name}] - $message", throwable, tag.orEmpty())
        }
    }

    override fun warning(message: String, throwable: Throwable?, tag: String?) {
        if (logLevel != LoggerSeverity.None) {
            Logger.w("[${platform.name}] - $message", throwable, tag.orEmpty())
        }
    }

    override fun error(message: String, throwable: Throwable?, tag: String?) {
        if (logLevel != LoggerSeverity.None) {
            Logger.e("[${platform.name}] - $message", throwable, tag.orEmpty())
        }
    }

    override fun assert(message: String, throwable: Throwable?, tag: String?) {
        if (logLevel != LoggerSeverity.None) {
            Logger.a("[${platform.name}] - $message", throwable, tag.orEmpty())
        }
    }

    override fun logDeviceInfo() {
        if (logLevel != LoggerSeverity.None) {
            info("Device Info: ${platform.deviceInfo}")
        }
    }

}
