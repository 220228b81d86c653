package com.peldalio.sdk.android.common

/**
 * Entries run from most to least detailed; level is the text form matched by from.
 */
enum class LogLevel(val level: String) {
    Verbose("VERBOSE"),  // The most detailed level of logging. Captures all log messages.
    Debug("DEBUG"), // Logs messages that help in debugging issues.
    Info("INFO"), // Logs general informational messages about the normal operation of the app.
    Warn("WARN"),  // Logs messages indicating potential issues or improper usage.
    Error("ERROR"), // Logs messages indicating errors that might be recoverable.
    Assert("ASSERT"); // The least detailed level. Only logs critical errors.

    companion object {
        /**
         * Matching ignores case, so "debug" and "DEBUG" both give Debug; an unknown or empty
         * string falls back to Info.
         */
        fun from(level: String): LogLevel = entries.find {
            it.level.lowercase() == level.lowercase()
        } ?: Info
    }
}
