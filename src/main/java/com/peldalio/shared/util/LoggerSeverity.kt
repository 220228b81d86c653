/*
 * Log thresholds, ordered from most to least verbose. None turns off all output in
 * DefaultLogManager.
 */
package com.peldalio.shared.util

enum class LoggerSeverity {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
    Assert,
    None
}
