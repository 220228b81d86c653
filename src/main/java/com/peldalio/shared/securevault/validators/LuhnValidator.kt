/*
 * Runs the Luhn checksum on a digit string, throws on blank input or a failed sum, and passes
 * valid text down the chain.
 */
package com.peldalio.shared.securevault.validators

import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.util.DefaultLogManager

class LuhnValidator: BaseValidator() {
    /**
     * Input that contains any of these sequences anywhere in the text skips the checksum.
     */
    private val testCardsRegex = Regex("1111000000000000|0000111111111111|0000222222222222|4242424242424242")
    override fun validate(text: String): Boolean {
        DefaultLogManager.info("Performing Luhn validation for text of length ${text.length}")

        if (text.trim().isEmpty()) {
            val errorMessage = LocalizationManager.strings.input_empty
            DefaultLogManager.error(errorMessage)
            throw ValidationException.EmptyValueException(errorMessage)
        }

        if (text.contains(testCardsRegex)) {
            DefaultLogManager.info("Bypassing Luhn validation for test card number.")
            return super.validate(text)
        }
        // Folds from the right, and digitToInt throws on a non-digit character, which
        // CreditCardValidator screens out earlier in its chain.
        val accumulator = text.foldRightIndexed(0) { index, cChar, acc ->
            var digit = cChar.digitToInt()
            // Every second digit counted from the rightmost one is doubled
            val odd = (text.length - 1 - index) % 2 != 0
            if (odd) {
                // The table holds the digit sum of twice the digit, so 7 gives 14, which counts as
                // 5.
                digit = listOf(0, 2, 4, 6, 8, 1, 3, 5, 7, 9)[digit]
            }
            acc + digit
        }
        // For "18", the 8 stays 8 and the 1 doubles to 2, and the sum of 10 passes.
        return if (accumulator % 10 != 0) {
            DefaultLogManager.error("The input text does not pass the Luhn check.")
            throw ValidationException.LuhnException(LocalizationManager.strings.input_luhn_fail)
        } else {
            DefaultLogManager.info("Validation successful: The input text passes the Luhn check.")
            super.validate(text)
        }
    }
}
