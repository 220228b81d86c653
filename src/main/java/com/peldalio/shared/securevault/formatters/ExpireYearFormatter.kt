/*
 * Keeps only digits for the expiry year and cuts them to two characters, so "a1234" becomes "12";
 * removeFormat returns text unchanged.
 */
package com.peldalio.shared.securevault.formatters

class ExpireYearFormatter : TextFormatter {
    private val formatter: TextFormatter

    init {
        val yearLimitFormat = LimitFormat(2)
        val numberFormat = NumericFormat()

        numberFormat.setNextFormatter(yearLimitFormat)

        formatter = numberFormat
    }

    override fun format(text: String): String {
        return formatter.format(text)
    }

    override fun removeFormat(text: String): String {
        return formatter.removeFormat(text)
    }
}
