/*
 * Suspending vault call that posts card fields with an access token and returns VaultData;
 * isTempToken is null when omitted.
 */
package com.peldalio.shared.datasource.services

import com.peldalio.shared.datasource.network.model.vault.CardFields
import com.peldalio.shared.datasource.network.model.vault.VaultData

interface VaultService {
    suspend fun postTokens(
        accessToken: String,
        cardDetails: CardFields,
        isTempToken: Boolean? = null
    ): VaultData
}
