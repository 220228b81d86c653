/*
 * Cuts text to at most limit characters before passing it on.
 */
package com.peldalio.shared.securevault.formatters

class LimitFormat(private val limit: Int) : BaseFormat() {
    override fun format(text: String): String {
        val result = text.take(limit)
        return nextFormatter?.format(result) ?: result
    }
}
