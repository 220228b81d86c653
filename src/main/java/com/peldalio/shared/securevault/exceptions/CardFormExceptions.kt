/*
 * Defines the card-form errors as a sealed family tagged with the CARD_VALIDATION error type; each
 * subclass carries only a message, so callers tell cases apart by class, and a when over them can
 * be exhaustive.
 */
package com.peldalio.shared.securevault.exceptions

import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable

internal sealed class CardFormExceptions(message: String) :
    MHThrowable(
        message = message,
        type = ErrorType.CARD_VALIDATION
    ) {
    internal class InvalidFieldException(message: String) : CardFormExceptions(message)
    internal class ExpireDateIsInThePast(message: String) : CardFormExceptions(message)
    internal class MissingFieldTypeException(message: String) :
        CardFormExceptions(message)

    internal class RedundantFieldTypeException(message: String) :
        CardFormExceptions(message)
}
