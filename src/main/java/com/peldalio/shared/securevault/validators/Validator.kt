package com.peldalio.shared.securevault.validators

/**
 * Interface for validator objects. Classes implementing this interface define
 * the logic to check if a given text is valid.
 */
interface Validator {
    /**
     * Validates the specified text.
     *
     * @param text The text to be validated.
     * @return true if the text is valid; implementations may throw on invalid input.
     */
    fun validate(text: String): Boolean
}
