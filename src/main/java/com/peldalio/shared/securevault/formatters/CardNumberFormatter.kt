/*
 * Chains three steps for card numbers: keep digits, cut to 19, then group in fours, so
 * "4111-1111-1111-1111" becomes "4111 1111 1111 1111". removeFormat passes through the first two
 * steps unchanged to CardFormat, which strips separators.
 */
package com.peldalio.shared.securevault.formatters

class CardNumberFormatter : TextFormatter {
    private val formatter: TextFormatter

    init {
        val numericFormat = NumericFormat()
        val numberLimitFormat = LimitFormat(19)
        val cardFormat = CardFormat()

        numericFormat.setNextFormatter(numberLimitFormat)
        numberLimitFormat.setNextFormatter(cardFormat)

        formatter = numericFormat
    }

    override fun format(text: String): String {
        return formatter.format(text)
    }

    override fun removeFormat(text: String): String {
        return formatter.removeFormat(text)
    }
}
