/*
 * Converts payment, payout and card outcomes into the parcelable IntentResult. Payment and payout
 * data are read through their intent and the action's transaction. Icons come from matching the
 * transaction's method against the intent's method list. Card results carry only an id and brand
 * settings, and a card status converts only when it is Success or Failed.
 */
@file:JvmName("IntentResultKt")

package com.peldalio.sdk.android.result

import com.peldalio.sdk.android.card.CardResult
import com.peldalio.sdk.android.card.CardStatus
import com.peldalio.sdk.android.model.toBrandSettings
import com.peldalio.shared.datasource.network.model.toModel
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payout.PayoutData

/**
 * Takes the first intent method entry whose method equals the transaction's method; with no match
 * or missing data the result is an empty list, never null.
 */
private fun PaymentInformation.getCheckoutIcons(): List<String> {
    val method = this.actionData?.transaction?.paymentMethod
    return this.intent?.paymentMethods?.find { it.method == method }?.checkoutIcons
        ?: emptyList()
}

fun PaymentInformation.toIntentResult(): IntentResult {
    return IntentResult(
        id = this.intent?.id,
        amount = this.actionData?.transaction?.amountValue,
        currency = this.intent?.amountCurrency,
        date = this.actionData?.transaction?.createdDate,
        transactionId = this.actionData?.transaction?.id,
        methodName = this.actionData?.transaction?.paymentMethodName,
        methodIcons = getCheckoutIcons(),
        brandSettings = brandSettings?.toModel(false, false)?.toBrandSettings()
    )
}

/**
 * Same lookup as the payment version, over payout methods.
 */
private fun PayoutData.getCheckoutIcons(): List<String> {
    val method = this.actionData?.transaction?.payoutMethod
    return this.intent?.payoutMethods?.find { it.method == method }?.checkoutIcons
        ?: emptyList()
}

/**
 * Unlike payments, the amount comes from the intent rather than the transaction.
 */
fun PayoutData.toIntentResult(): IntentResult {
    return IntentResult(
        id = this.intent?.id,
        amount = this.intent?.amount,
        currency = this.intent?.amountCurrency,
        date = this.actionData?.transaction?.createdDate,
        transactionId = this.actionData?.transaction?.id,
        methodName = this.actionData?.transaction?.payoutMethodName,
        methodIcons = getCheckoutIcons(),
        brandSettings = brandSettings?.toModel(false, false)?.toBrandSettings()
    )
}

/**
 * No transaction data exists here, so amount, currency, date, method and icons stay null.
 */
fun CardResult.toIntentResult(): IntentResult {
    return IntentResult(
        id = this.id,
        amount = null,
        currency = null,
        date = null,
        transactionId = null,
        methodName = null,
        methodIcons = null,
        brandSettings = this.brandSettings,
    )
}

/**
 * Any status other than Success or Failed yields null.
 */
fun CardStatus.toIntentResult(): IntentResult? {
    return when (this) {
        is CardStatus.Success -> this.result.toIntentResult()
        is CardStatus.Failed -> this.result.toIntentResult()
        else -> null
    }
}
