package com.peldalio.sdk.android.common

import androidx.annotation.VisibleForTesting
import com.peldalio.shared.util.LoggerSeverity
import com.peldalio.shared.util.Type

/**
 * Adding an IntentType entry makes this exhaustive when fail to compile until it is mapped.
 */
@VisibleForTesting
internal fun IntentType.toKmmType() =
    when (this) {
        IntentType.Payment -> Type.PAYMENT
        IntentType.Payout -> Type.PAYOUT
    }

/**
 * One-to-one mapping; every LogLevel has a LoggerSeverity of the same name.
 */
fun LogLevel.toLoggerSeverity(): LoggerSeverity {
    return when (this) {
        LogLevel.Verbose -> LoggerSeverity.Verbose
        LogLevel.Debug -> LoggerSeverity.Debug
        LogLevel.Info -> LoggerSeverity.Info
        LogLevel.Warn -> LoggerSeverity.Warn
        LogLevel.Error -> LoggerSeverity.Error
        LogLevel.Assert -> LoggerSeverity.Assert
    }
}
