/*
 * Pins the SDK's internal environment to Production; nothing here changes it at runtime.
 */
package com.peldalio.sdk.android.utils

import com.peldalio.shared.util.Environment

object EnvironmentConstants {
    internal val ENVIRONMENT: Environment = Environment.Production
}
