package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.Redirect
import com.peldalio.shared.datasource.network.model.common.ProviderExtraData
import com.peldalio.shared.datasource.network.model.payment.CardTokenData
import com.peldalio.shared.datasource.network.model.payment.FormFields
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payout intent's action data, as IntentActionData is for payments.
 */
@Parcelize
@Serializable
data class PayoutActionData(
    val transaction: PayoutTransactionData? = null,
    val redirect: Redirect? = null,
    @SerialName("form_fields") val formFields: FormFields? = null,
    @SerialName("provider_extra_data") val providerExtraData: ProviderExtraData? = null,
    @SerialName("provider_api_name") val providerApiName: String? = null,
    @SerialName("provider_name") val providerName: String? = null,
    @SerialName("card_token_data") val cardTokenData: CardTokenData? = null
) : Parcelable
