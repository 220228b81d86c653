/*
 * Declares one conversion in each direction between raw text and shown text.
 */
package com.peldalio.shared.securevault.formatters

/**
 * Turns a field's raw text into its shown form and back; formatters chain (BaseFormat).
 */
interface TextFormatter {
    fun format(text: String): String
    fun removeFormat(text: String): String
}
