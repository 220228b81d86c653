/*
 * Drops every digit and keeps letters, spaces and symbols, then hands the result to the next
 * formatter.
 */
package com.peldalio.shared.securevault.formatters

class AlphabetOnlyFormat : BaseFormat() {
    override fun format(text: String): String {
        val cleanedText = buildString {
            for (char in text) {
                if (!char.isDigit()) {
                    append(char)
                }
            }
        }
        return nextFormatter?.format(cleanedText) ?: cleanedText
    }
}
