/*
 * Builds a two-step chain for the CVV: keep digits, then cut to four characters, so "12a345"
 * becomes "1234". removeFormat returns text unchanged.
 */
package com.peldalio.shared.securevault.formatters

class CVVFormatter : TextFormatter {
    private val formatter: TextFormatter

    init {
        val numericFormat = NumericFormat()
        val numberLimitFormat = LimitFormat(4)

        numericFormat.setNextFormatter(numberLimitFormat)

        formatter = numericFormat
    }

    override fun format(text: String): String {
        return formatter.format(text)
    }

    override fun removeFormat(text: String): String {
        return formatter.removeFormat(text)
    }
}
