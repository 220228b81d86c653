/*
 * Throws when the length of the text falls outside a given range, then hands valid text to the
 * next chained validator.
 */
package com.peldalio.shared.securevault.validators

import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.util.DefaultLogManager

class LengthValidator(
    private val validLengthRange: ClosedRange<Int>,
    private val allowEmpty: Boolean = false) : BaseValidator() {

    override fun validate(text: String): Boolean {
        DefaultLogManager.info("Validating length for text of length ${text.length}")

        // Empty text passes only when allowEmpty is set, and otherwise a CVV of "12345" (length 5,
        // range 3..4) throws LengthException.
        if (!(allowEmpty && text.isEmpty()) && text.length !in validLengthRange) {
            val errorMessage = LocalizationManager.strings.input_length_error(
                text.length.toString(),
                validLengthRange.toString()
            )
            DefaultLogManager.error(errorMessage)
            throw ValidationException.LengthException(errorMessage)
        }

        DefaultLogManager.info("Validation successful: The length of the input text (${text.length}) is valid.")
        // Returns the result of the rest of the chain, which is true when nothing follows.
        return super.validate(text)
    }
}
