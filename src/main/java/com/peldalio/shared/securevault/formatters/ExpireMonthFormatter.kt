/*
 * Chains three steps for the expiry month: keep digits, rewrite the leading digits with
 * ZeroLeadingFormat, then keep two characters. For example, "5" becomes "05", and "13" becomes
 * "01".
 */
package com.peldalio.shared.securevault.formatters

class ExpireMonthFormatter : TextFormatter {
    private val formatter: TextFormatter

    init {
        val monthLimitFormat = LimitFormat(2)
        val numberFormat = NumericFormat()
        val zeroLeadingFormat = ZeroLeadingFormat()

        numberFormat.setNextFormatter(zeroLeadingFormat)
        zeroLeadingFormat.setNextFormatter(monthLimitFormat)

        formatter = numberFormat
    }

    override fun format(text: String): String {
        return formatter.format(text)
    }

    override fun removeFormat(text: String): String {
        return formatter.removeFormat(text)
    }
}
