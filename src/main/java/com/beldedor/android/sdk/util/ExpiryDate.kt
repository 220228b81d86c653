/*
 * Holds a month/year pair, checks that its values are in range, and compares it against the
 * current time.
 */
package com.beldedor.android.sdk.util

import java.util.Calendar

data class ExpiryDate(val month: Int, val year: Int) {
    fun expired(): Boolean {
        return Calendar.getInstance().after(expiryDate())
    }

    fun expiryDate(): Calendar {
        val expiryDate = Calendar.getInstance()
        // Calendar months are zero-based, so month 3 gives April 1, and month 12 rolls over to
        // January of the next year.
        expiryDate[year, month] = 1
        return expiryDate
    }

    fun isInvalid(): Boolean {
        return !isValid()
    }

    fun isValid(): Boolean {
        return (month < 13) && (month >= 1) && (year > 1900)
    }
}
