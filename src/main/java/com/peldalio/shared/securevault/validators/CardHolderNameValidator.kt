/*
 * Checks a cardholder name for at least six characters and then for no digits, and allows empty
 * text when the card form configuration does not require a name.
 */
package com.peldalio.shared.securevault.validators

import com.peldalio.shared.di.PeldaLioStore

class CardHolderNameValidator : Validator {
    private val validator: Validator

    init {
        // Define validators
        val lengthValidator = LengthValidator(
            6..Int.MAX_VALUE,
            allowEmpty = !PeldaLioStore.cardFormConfiguration.isCardHolderNameRequired
        )
        val onlyAlphabetValidator = OnlyAlphabetValidator()

        // Set up the chain of responsibility
        lengthValidator.setNextValidator(onlyAlphabetValidator)

        validator = lengthValidator
    }

    override fun validate(text: String): Boolean {
        return validator.validate(text)
    }
}
