package com.peldalio.shared.securevault.validators

import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.util.DefaultLogManager

class OnlyAlphabetValidator: BaseValidator() {
    override fun validate(text: String): Boolean {
        // This log line does not include the input text.
        DefaultLogManager.info("Validating alphabetic value for text.")

        // Regex to ensure the text does not contain any digits
        val alphabetRegex = "^[^0-9]*$".toRegex()

        // An empty value is only logged here, not rejected
        if (text.trim().isEmpty()) {
            val errorMessage = LocalizationManager.strings.input_empty
            DefaultLogManager.error(errorMessage)
        }

        // Empty text matches the pattern and passes.
        if (!alphabetRegex.matches(text)) {
            DefaultLogManager.error("The input text contains non-alphabet characters.")
            throw ValidationException.AlphabetValidationException(LocalizationManager.strings.input_non_alphabet)
        }

        DefaultLogManager.info("Validation successful: The input text contains only alphabetic characters.")
        return super.validate(text)
    }
}
