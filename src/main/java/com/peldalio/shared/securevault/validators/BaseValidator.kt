/*
 * Passes text on to the next chained validator, or returns true when no next one is set.
 */
package com.peldalio.shared.securevault.validators

open class BaseValidator: Validator {
    private var nextValidator: Validator? = null

    fun setNextValidator(validator: Validator) {
        nextValidator = validator
    }

    override fun validate(text: String): Boolean {
        return nextValidator?.validate(text) ?: true
    }
}
