/*
 * Declares field-level validation errors as a public sealed family, all tagged CARD_VALIDATION.
 * The subclasses differ only by class, not by data, so callers can distinguish them only with type
 * checks, and a when over them can be exhaustive.
 */
package com.peldalio.shared.securevault.exceptions

import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable

sealed class ValidationException(message: String) :
    MHThrowable(
        message = message,
        type = ErrorType.CARD_VALIDATION
    ) {


    class LuhnException(message: String) : ValidationException(message)
    class LengthException(message: String) : ValidationException(message)
    class AlphabetValidationException(message: String) : ValidationException(message)
    class NumericValidationException(message: String) : ValidationException(message)
    class RangeValueValidationException(message: String) : ValidationException(message)
    class EmptyValueException(message: String) : ValidationException(message)
}
