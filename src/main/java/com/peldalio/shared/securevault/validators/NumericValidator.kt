/*
 * Throws unless the text is non-blank and made only of digit characters, then lets the next
 * chained validator decide.
 */
package com.peldalio.shared.securevault.validators

import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.util.DefaultLogManager

class NumericValidator: BaseValidator() {
    override fun validate(text: String): Boolean {
        DefaultLogManager.info("Validating numeric value for text of length ${text.length}")

        // Whitespace-only input counts as empty and raises EmptyValueException rather than the
        // non-numeric error.
        if (text.trim().isEmpty()) {
            val errorMessage = LocalizationManager.strings.input_empty
            DefaultLogManager.error(errorMessage)
            throw ValidationException.EmptyValueException(errorMessage)
        }

        for (char in text) {
            // isDigit accepts any Unicode decimal digit, and the space in "12 3" fails here.
            if (!char.isDigit()) {
                DefaultLogManager.error("The input text contains non-numeric characters.")
                throw ValidationException.NumericValidationException(LocalizationManager.strings.input_non_numeric)
            }
        }

        DefaultLogManager.info("Validation successful: The input text is purely numeric.")
        return super.validate(text)
    }
}
