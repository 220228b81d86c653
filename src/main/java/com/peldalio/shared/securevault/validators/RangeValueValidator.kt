/*
 * Parses the text as an Int and throws unless the value lies within the given range, then passes
 * in-range text to the next validator.
 */
package com.peldalio.shared.securevault.validators

import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.util.DefaultLogManager

class RangeValueValidator<R : ClosedRange<Int>>(private val range: R): BaseValidator() {
    override fun validate(text: String): Boolean {
        // This log line does not include the input text.
        DefaultLogManager.info("Validating range value for input")

        if (text.trim().isEmpty()) {
            val errorMessage = LocalizationManager.strings.input_empty
            DefaultLogManager.error(errorMessage)
            throw ValidationException.EmptyValueException(errorMessage)
        }

        // Text that is not a number, or is too large for Int, yields null, which is treated as out
        // of range and reported as "null".
        val value = text.toIntOrNull()
        // With range 1..12, "00" parses to 0 and throws, while "12" passes.
        if (value == null || value !in range) {
            DefaultLogManager.error("The value of the input is outside the allowed range: $range.")
            throw ValidationException.RangeValueValidationException(
                LocalizationManager.strings.input_range_error(value.toString(), range.toString())
            )
        }

        DefaultLogManager.info("Validation successful: The value of the input is within the allowed range: $range.")
        return super.validate(text)
    }
}
