/*
 * Converts LoggerSeverity into Kermit's Severity for DefaultLogManager.setSeverity. Each level
 * maps to its namesake.
 */
@file:JvmName("LoggerManagerKt")

package com.peldalio.shared.util

import co.touchlab.kermit.Severity

internal fun LoggerSeverity.toKermitSeverity(): Severity = when (this) {
    LoggerSeverity.Verbose -> Severity.Verbose
    LoggerSeverity.Debug -> Severity.Debug
    LoggerSeverity.Info -> Severity.Info
    LoggerSeverity.Warn -> Severity.Warn
    LoggerSeverity.Error -> Severity.Error
    LoggerSeverity.Assert -> Severity.Assert
    // Kermit has no off level, so None becomes Error, and the real silencing happens in
    // DefaultLogManager's checks.
    LoggerSeverity.None -> Severity.Error
}
