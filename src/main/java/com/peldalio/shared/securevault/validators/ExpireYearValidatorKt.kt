/*
 * Gives the last two digits of the current year in the system default time zone, so a year ending
 * in 07 yields 7.
 */
@file:JvmName("ExpireYearValidatorKt")

package com.peldalio.shared.securevault.validators

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun getCurrentYearYY(): Int {
    val currentDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    return currentDate.year % 100
}
