/*
 * Wraps a single AlphabetOnlyFormat step, so names lose digits but keep letters, spaces and
 * punctuation; removeFormat returns text unchanged.
 */
package com.peldalio.shared.securevault.formatters

class CardHolderNameFormatter : TextFormatter {
    private val formatter: TextFormatter

    init {
        formatter = AlphabetOnlyFormat()
    }

    override fun format(text: String): String {
        return formatter.format(text)
    }

    override fun removeFormat(text: String): String {
        return formatter.removeFormat(text)
    }
}
