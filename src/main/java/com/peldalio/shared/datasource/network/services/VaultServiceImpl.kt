/*
 * Posts card data to the vault endpoint through BaseService with the raw token, unprefixed, in an
 * Mh-Authorization header, and reads the reply as VaultData.
 */
package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.vault.CardFields
import com.peldalio.shared.datasource.network.model.vault.TempCardTokenRequest
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.services.VaultService
import com.peldalio.shared.util.Type
import io.ktor.http.HttpMethod

internal class VaultServiceImpl(
    private val vaultService: BaseService,
) : VaultService {
    override suspend fun postTokens(
        accessToken: String,
        cardDetails: CardFields,
        isTempToken: Boolean?,
    ) = vaultService.post<VaultData> {
        endpoint(Type.VAULT.resultSuffix)
        header("Mh-Authorization", accessToken)
        // Only an explicit true sends the reduced temp-token body with just the card number, while
        // null or false send every card field.
        if (isTempToken == true) {
            body(TempCardTokenRequest(cardDetails.cardNumber, isTempToken))
        } else {
            body(cardDetails)
        }
    }
}
