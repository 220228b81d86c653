/*
 * Converts network payment and payout responses into the one IntentDetails model the SDK returns.
 * Each toIntentDetails builds a TransactionData from the optional action transaction, turning
 * structured fields into strings. It then hands the intent to toPaymentIntentData or
 * toPayoutIntentData. Payout results leave walletBalance and lastUsedMethod null.
 */
package com.peldalio.sdk.android.model

import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntent
import com.peldalio.shared.datasource.network.model.payment.getIntentStateDetails
import com.peldalio.shared.datasource.network.model.payout.PayoutData
import com.peldalio.shared.datasource.network.model.payout.PayoutIntentData
import com.peldalio.shared.datasource.network.model.payout.getIntentStateDetails
import com.peldalio.shared.util.PeldaLioUtils

internal fun PaymentInformation.toIntentDetails(): IntentDetails {
    // If actionData or its transaction is null, transactionDetails stays null and the result
    // carries no transaction.
    val transactionDetails = actionData?.transaction?.let {
        // Brings the PeldaLioUtils converters into scope for the fields below.
        with(PeldaLioUtils) {
            with(it) {
                // A null externalActionMessage becomes an empty list before conversion, so that
                // field is always converted, while the other structured fields stay null when
                // absent.
                TransactionData(
                    billingData = billingData?.convertToString(),
                    amountValue = amountValue,
                    externalActionMessage = (externalActionMessage ?: emptyList()).convertToStringList(),
                    amountCurrency = amountCurrency,
                    id = id,
                    paymentMethodName = paymentMethodName,
                    paymentMethod = paymentMethod,
                    createdDate = createdDate,
                    status = status,
                    customFields = customFields?.convertToString(),
                    providerTransactionFields = providerTransactionFields?.convertToString(),
                    customFormAnswers = customFormAnswers?.convertToString()
                )
            }
        }
    }
    // paymentStatus and productItems are null whenever intent is null.
    return IntentDetails(
        selectedMethod = selectedMethod,
        intent = intent?.toPaymentIntentData(),
        walletBalance = wallet,
        transaction = transactionDetails,
        state = getIntentStateDetails(),
        paymentStatus = intent?.paymentStatus,
        productItems = intent?.productItems,
        lastUsedMethod = lastUsedMethod
    )
}



internal fun PayoutData.toIntentDetails(): IntentDetails {
    // Same mapping as the payment version; the payout amount fills amountValue and
    // payoutMethodName and payoutMethod fill the payment method fields.
    val transactionDetails = actionData?.transaction?.let {
        with(PeldaLioUtils) {
            with(it) {
                TransactionData(
                    billingData = billingData?.convertToString(),
                    amountValue = amount,
                    externalActionMessage = (externalActionMessage ?: emptyList()).convertToStringList(),
                    amountCurrency = amountCurrency,
                    id = id,
                    paymentMethodName = payoutMethodName,
                    paymentMethod = payoutMethod,
                    createdDate = createdDate,
                    status = status,
                    customFields = customFields?.convertToString(),
                    providerTransactionFields = providerTransactionFields?.convertToString(),
                    customFormAnswers = customFormAnswers?.convertToString()
                )
            }
        }
    }
    // paymentStatus and productItems are omitted, so they take the IntentDetails defaults.
    return IntentDetails(
        selectedMethod = selectedMethod,
        intent = intent?.toPayoutIntentData(),
        walletBalance = null,
        transaction = transactionDetails,
        state = getIntentStateDetails(),
        lastUsedMethod = null,
    )
}


internal fun PaymentIntent.toPaymentIntentData(): IntentData {
    // Arguments are positional, so their order must match the IntentData constructor; maxPayout is
    // always null for payment intents.
    return IntentData(
        AmountData(amount, formattedAmount, amountCurrency, null),
        secret,
        expirationDate,
        isLive,
        id,
        status,
        fees,
        totalDiscounts,
        subtotalAmount
    )
}


internal fun PayoutIntentData.toPayoutIntentData(): IntentData {
    // For example, amount 10 with currency EUR gives value "10EUR" while formatted keeps only
    // "10"; omitted fields take IntentData defaults.
    return IntentData(
        amount = AmountData(
            // amount immediately followed by its currency code
            value = "$amount$amountCurrency",
            formatted = amount,
            currency = amountCurrency,
            maxPayout = maxPayoutAmount
        ),
        secret = secret,
        isLive = isLive,
        id = id,
        status = status
    )
}
