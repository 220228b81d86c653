/*
 * Checks a card number in order: digits only, then thirteen to nineteen characters, then the Luhn
 * checksum when the card form configuration enables it.
 */
package com.peldalio.shared.securevault.validators

import com.peldalio.shared.di.PeldaLioStore

class CreditCardValidator : Validator {
    private val validator: Validator

    init {
        // Define validators
        val lengthValidator = LengthValidator(13..19, allowEmpty = false)
        val numericValidator = NumericValidator()
        val luhnValidator = LuhnValidator()

        // Set up the chain of responsibility
        numericValidator.setNextValidator(lengthValidator)
        // The flag is read once here, and when it is off the chain ends after the length check.
        if(PeldaLioStore.cardFormConfiguration.enableCardNumberValidation) {
            lengthValidator.setNextValidator(luhnValidator)
        }

        validator = numericValidator
    }

    override fun validate(text: String): Boolean {
        return validator.validate(text)
    }
}
