/*
 * Immutable snapshot of one card field's state, passed to listeners registered through
 * CardFormBuilder.
 */
package com.peldalio.sdk.android.vault

data class CardInputFieldState(
    val isValid: Boolean? = null,
    val errorMessage: String? = null,
    val isOnFocused: Boolean = false,
    val length: Int = 0,
)
