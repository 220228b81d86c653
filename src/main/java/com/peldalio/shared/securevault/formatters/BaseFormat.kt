/*
 * Base link of a formatter chain. Each step passes its output to the next formatter, and with none
 * set the text comes back unchanged.
 */
package com.peldalio.shared.securevault.formatters

open class BaseFormat : TextFormatter {
    var nextFormatter: TextFormatter? = null
        private set

    override fun format(text: String): String {
        return nextFormatter?.format(text) ?: text
    }

    override fun removeFormat(text: String): String {
        return nextFormatter?.removeFormat(text) ?: text
    }

    fun setNextFormatter(formatter: TextFormatter) {
        nextFormatter = formatter
    }
}
