/*
 * Wraps a shared `SecureTextFieldVM` for Compose and turns its state into a `CardInputFieldState`
 * that is pushed to an optional callback. Text enters through `onValueChanged`, goes to the shared
 * view model, and is validated there. The result is stored in the validation-error property, whose
 * setter rebuilds the field state and notifies the callback. Focus and validation error are
 * Compose state, so a composition that reads them recomposes when they change.
 */
package com.peldalio.sdk.android.vault

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldalio.shared.securevault.fields.SecureTextFieldConfiguration
import com.peldalio.shared.securevault.fields.SecureTextFieldVM
import com.peldalio.shared.util.DefaultLogManager

class SecureTextFieldViewModel(
    configuration: SecureTextFieldConfiguration,
    private val onStateUpdated: ((CardInputFieldState) -> Unit)? = null
) {
    /**
     * Each update replaces this object with a new instance instead of mutating it, and the
     * callback receives that new instance.
     */
    private var fieldState by mutableStateOf(CardInputFieldState())

    var formattedValue by mutableStateOf("")
        private set

    private val sharedViewModel = SecureTextFieldVM(configuration)

    private var _isOnFocus by mutableStateOf(false)
    private var _validationError by mutableStateOf<String?>(null)

    // Changing focus or validation error rebuilds the exposed field state
    private var isOnFocus: Boolean
        get() = _isOnFocus
        set(value) {
            _isOnFocus = value
            updateFieldState()
        }

    private var validationError: String?
        get() = _validationError
        set(value) {
            _validationError = value
            updateFieldState()
        }

    /**
     * Publishing at construction means the callback fires once with a valid, unfocused state
     * before any text is entered.
     */
    init {
        updateFieldState()
    }

    private fun fieldUpdated() {
        onStateUpdated?.invoke(fieldState)
    }

    private fun updateFieldState() {
        DefaultLogManager.info("SecureTextFieldViewModel: Updating field state")
        fieldState = CardInputFieldState(
            isValid = validationError == null,
            errorMessage = validationError,
            isOnFocused = isOnFocus,
            length = (sharedViewModel.currentState?.binLength ?: 0)
        )

        DefaultLogManager.info("SecureTextFieldViewModel: Field state updated, isValid: ${fieldState.isValid}, errorMessage: ${fieldState.errorMessage}, isOnFocused: ${fieldState.isOnFocused}")

        // The callback runs on every setter assignment, even when the value is unchanged, so two
        // valid inputs in a row notify twice.
        fieldUpdated()
    }

    private fun validate() {
        // A missing state or unknown validity is treated as valid
        if (sharedViewModel.currentState?.isValid == false) {
            DefaultLogManager.info("SecureTextFieldViewModel: Field is invalid")
            // If the shared state is invalid but has no message, this stays null and the exposed
            // state reports valid.
            validationError = sharedViewModel.currentState?.errorMessage
        } else {
            DefaultLogManager.info("SecureTextFieldViewModel: Field is valid")
            validationError = null
        }
    }

    /**
     * The shared view model is set first, then validated, and only then is `formattedValue`
     * refreshed, so the callback fires before `formattedValue` changes.
     */
    fun onValueChanged(text: String) {
        DefaultLogManager.info("SecureTextFieldViewModel")
        sharedViewModel.set(text)
        validate()

        formattedValue = sharedViewModel.currentState?.formattedValue.orEmpty()
    }
}
