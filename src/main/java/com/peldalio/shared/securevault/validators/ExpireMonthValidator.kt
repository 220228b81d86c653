/*
 * Checks an expiry month written as exactly two digits with a value from 1 to 12, so "07" passes
 * while "7" and "13" fail.
 */
package com.peldalio.shared.securevault.validators

class ExpireMonthValidator : Validator {
    private val validator: Validator

    init {
        val lengthValidator = LengthValidator(2..2)
        val numericValidator = NumericValidator()
        val rangeValidator = RangeValueValidator(1..12)

        numericValidator.setNextValidator(lengthValidator)
        lengthValidator.setNextValidator(rangeValidator)

        validator = numericValidator
    }

    override fun validate(text: String): Boolean {
        return validator.validate(text)
    }
}
