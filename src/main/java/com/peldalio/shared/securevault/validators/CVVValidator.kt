/*
 * Checks a card security code by running a digit check first and then a length check of three or
 * four characters.
 */
package com.peldalio.shared.securevault.validators

class CVVValidator : Validator {
    private val validator: Validator

    init {
        // Define validators
        val lengthValidator = LengthValidator(3..4, allowEmpty = false)
        val numericValidator = NumericValidator()

        // Set up the chain of responsibility
        numericValidator.setNextValidator(lengthValidator)

        validator = numericValidator
    }

    override fun validate(text: String): Boolean {
        return validator.validate(text)
    }
}
