/*
 * Checks a two-digit expiry year that is no earlier than the last two digits of the current year.
 */
package com.peldalio.shared.securevault.validators

class ExpireYearValidator : Validator {
    private val validator: Validator

    init {
        val lengthValidator = LengthValidator(2..2)
        val numericValidator = NumericValidator()
        // The lower bound is fixed when the object is built, and the length step already caps
        // values at 99.
        val rangeValidator = RangeValueValidator(getCurrentYearYY()..Integer.MAX_VALUE)

        numericValidator.setNextValidator(lengthValidator)
        lengthValidator.setNextValidator(rangeValidator)

        validator = numericValidator
    }

    override fun validate(text: String): Boolean {
        return validator.validate(text)
    }
}
