package com.peldalio.shared.securevault.formatters

import java.util.regex.Pattern

class ZeroLeadingFormat : BaseFormat() {
    /**
     * Each pattern is anchored with ^, so only the start of the text changes. For example "7"
     * gives "07", "15" gives "01", "00" gives "0", and "1" stays "1".
     */
    override fun format(text: String): String {
        // Step 1: Add a leading zero when the text starts with a digit from 2 to 9
        var updatedText = Pattern.compile("^([2-9])").matcher(text).replaceAll("0$1")

        // Step 2: Replace a leading 13 to 19 with 01
        updatedText = Pattern.compile("^1[3-9]").matcher(updatedText).replaceAll("01")

        // Step 3: Replace a leading 00 with 0
        updatedText = Pattern.compile("^00").matcher(updatedText).replaceAll("0")

        return nextFormatter?.format(updatedText) ?: updatedText
    }

}
