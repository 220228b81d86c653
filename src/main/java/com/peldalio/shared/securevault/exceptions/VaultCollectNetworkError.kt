/*
 * Defines two network error singletons tagged with the NETWORK error type. Each message is read
 * from LocalizationManager.strings when the object is first initialized, and it stays fixed after
 * that.
 */
package com.peldalio.shared.securevault.exceptions

import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.localization.LocalizationManager

internal sealed class VaultCollectNetworkError(message: String):
    MHThrowable(
        message = message,
        type = ErrorType.NETWORK
    ) {
    object TokenizationError:
        VaultCollectNetworkError(message = LocalizationManager.strings.tokenizing_card_error)
    object MissingPublicKey:
        VaultCollectNetworkError(message = LocalizationManager.strings.required_public_api_key_generate_token)

}
