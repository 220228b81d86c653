/*
 * Groups card digits into blocks of four separated by spaces, and reverses this by stripping
 * spaces, hyphens and slashes. Digits beyond the pattern's 19 slots are dropped.
 */
package com.peldalio.shared.securevault.formatters

class CardFormat : BaseFormat() {
    override fun format(text: String): String {
        val pattern = "#### #### #### #### ###"
        val result = buildString {
            var textIndex = 0

            for (i in pattern.indices) {
                if (pattern[i] == '#') {
                    if (textIndex < text.length) {
                        append(text[textIndex])
                        textIndex++
                    }
                } else {
                    // A separator is written only when a digit still follows, so "12345" gives
                    // "1234 5" and "1234" gives "1234" with no trailing space.
                    if (textIndex < text.length) {
                        append(pattern[i])
                    }
                }
            }
        }

        return nextFormatter?.format(result) ?: result
    }

    override fun removeFormat(text: String): String {
        val cleanedText = text
            .replace(" ", "")
            .replace("-", "")
            .replace("/", "")
        return nextFormatter?.removeFormat(cleanedText) ?: cleanedText
    }
}
