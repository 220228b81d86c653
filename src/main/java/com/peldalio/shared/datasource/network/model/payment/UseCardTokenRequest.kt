/*
 * Request body for paying with a stored card token. It can also carry a CVV, a partial-wallet
 * flag, an installment plan and an issuer code.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Optional fields default to null, so whether they appear in the JSON depends on the encoding Json
 * instance's encodeDefaults setting.
 */
@Serializable
@Parcelize
internal data class UseCardTokenRequest(
    @SerialName("card_token_id")
    val cardTokenId: String,
    @SerialName("cvv")
    val cvv: String? = null,
    @SerialName("partial_wallet")
    val useWalletBalance: Boolean? = null,
    @SerialName("installment_id")
    val installmentPlanID: String? = null,
    @SerialName("issuer_code")
    val issuerCode: String? = null
) : Parcelable
