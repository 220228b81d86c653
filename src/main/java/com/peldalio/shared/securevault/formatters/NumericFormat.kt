/*
 * Keeps only characters that Char.isDigit accepts, which include non-Latin Unicode digits, and
 * drops everything else. It then passes the rest along.
 */
package com.peldalio.shared.securevault.formatters

class NumericFormat : BaseFormat() {
    override fun format(text: String): String {
        val cleanedText = buildString {
            for (char in text) {
                if (char.isDigit()) {
                    append(char)
                }
            }
        }
        return nextFormatter?.format(cleanedText) ?: cleanedText
    }
}
