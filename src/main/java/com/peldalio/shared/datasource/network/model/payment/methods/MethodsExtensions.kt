/*
 * Maps payment and payout network responses into IntentMethods, the model of methods a customer
 * can pick. Each IntentMethodItem becomes a payment, payout or express method, marked selected
 * when its method id equals the response's selected method, and the list helpers apply this to
 * whole lists. The top-level toPaymentMethods and toPayoutMethods combine these lists with wallet
 * balances and saved cards, whose brand and logo are rebuilt from the card bin. Response wrappers
 * that carry no data throw an IllegalArgumentException with a localized message.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import com.peldalio.shared.datasource.network.model.payment.IntentMethodItem
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.toInputField
import com.peldalio.shared.datasource.network.model.payment.toNativePayData
import com.peldalio.shared.datasource.network.model.payout.PayoutData
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.models.CardBrandInternal

/**
 * Builds the wallet entry. A null or exactly 0.0 amount gives an empty list. Any other amount,
 * negative included, gives one entry: 12.5 with selectedMethod "SELFSERVE_WALLET" yields one
 * selected balance of 12.5.
 */
fun Double?.toCustomerBalances(selectedMethod: String?): List<CustomerBalance> {
    return if (this == null || this == 0.0) emptyList()
    else listOf(
        CustomerBalance(
            amount = this,
            paymentMethod = "SELFSERVE_WALLET",
            iconUrl = "https://embed.checkout.example/assets/selfWalletIcon.767086fb.svg",
            isSelected = selectedMethod == "SELFSERVE_WALLET"
        )
    )
}

/**
 * Billing and shipping fields are converted with the item's own provider name, API name and extra
 * data. A null field list stays null rather than becoming empty.
 */
fun IntentMethodItem.toPaymentMethod(isSelected: Boolean): PaymentMethod =
    PaymentMethod(
        id = method,
        isSelected = isSelected,
        title = methodName,
        confirmationRequired = confirmationRequired,
        icons = checkoutIcons,
        requiredBillingFields = requiredBillingFields?.map { field ->
            field.toInputField(
                providerName = providerName,
                providerApiName = providerApiName,
                providerExtraData = providerExtraData
            )
        },
        requiredShippingFields = requiredShippingFields?.map { field ->
            field.toInputField(
                providerName = providerName,
                providerApiName = providerApiName,
                providerExtraData = providerExtraData
            )
        }
    )

/**
 * Unlike payment and express methods, a payout method carries no billing, shipping or native-pay
 * data.
 */
fun IntentMethodItem.toPayoutMethod(isSelected: Boolean) =
    PayoutMethod(
        paymentMethod = method,
        isSelected = isSelected,
        confirmationRequired = confirmationRequired,
        methodName = methodName,
        checkoutIcons = checkoutIcons,
    )

/**
 * Computes isSelected itself from selectedMethod, where the other mappers take it ready-made.
 * Native-pay data is converted with the method id only when the item has any.
 */
fun IntentMethodItem.toExpressMethod(
    selectedMethod: String? = null
): ExpressMethod =
    ExpressMethod(
        id = method,
        isSelected = selectedMethod == method,
        title = methodName,
        confirmationRequired = confirmationRequired,
        icons = checkoutIcons,
        requiredBillingFields = requiredBillingFields?.map { field ->
            field.toInputField(
                providerName = providerName,
                providerApiName = providerApiName,
                providerExtraData = providerExtraData
            )
        },
        requiredShippingFields = requiredShippingFields?.map { field ->
            field.toInputField(
                providerName = providerName,
                providerApiName = providerApiName,
                providerExtraData = providerExtraData
            )
        },
        nativePayData = nativePaymentData?.toNativePayData(method ?: "")
    )

/**
 * Order and size of the input list are kept, and each item is selected when its method equals
 * selectedMethod.
 */
fun List<IntentMethodItem>.toPaymentMethods(selectedMethod: String?) =
    this.map { it.toPaymentMethod(isSelected = selectedMethod == it.method) }

fun List<IntentMethodItem>.toPayoutMethods(selectedMethod: String?) =
    this.map { it.toPayoutMethod(isSelected = selectedMethod == it.method) }

fun List<IntentMethodItem>.toExpressMethods(selectedMethod: String?) =
    this.map { it.toExpressMethod(selectedMethod = selectedMethod) }

/**
 * The null check on data lets the following line use it as non-null.
 */
fun PaymentIntentData.toPaymentMethods(): IntentMethods {
    data ?: throw IllegalArgumentException(LocalizationManager.strings.payment_intent_data_null)
    return data.toPaymentMethods()
}

/**
 * A null receiver, intent or payout list yields an IntentMethods whose payoutMethods is empty; no
 * other field is set here.
 */
fun PayoutData?.toPayoutMethods(): IntentMethods {
    val paymentMethods = this?.intent?.payoutMethods.orEmpty().toPayoutMethods(
        selectedMethod = this?.selectedMethod
    )
    return IntentMethods(payoutMethods = paymentMethods)
}

fun PaymentInformation.toPaymentMethods(): IntentMethods {
    // Extract data from the response
    val selectedMethod = selectedMethod
    // customerBalance is null when there is no wallet, but an empty list when the wallet is 0.0.
    val customerBalance = this.wallet?.toCustomerBalances(selectedMethod)

    // Items with useForExpressCheckout true become express methods. The next filter takes false or
    // null, so each item lands in exactly one list.
    val expressMethods = this.intent?.paymentMethods.orEmpty()
        .filter { it.useForExpressCheckout == true }
        .toExpressMethods(selectedMethod)

    val paymentMethods = this.intent?.paymentMethods.orEmpty()
        .filter { it.useForExpressCheckout != true }
        .toPaymentMethods(selectedMethod)

    // Every saved card takes its brand name and logo from its bin. A card without a bin falls back
    // to the UNKNOWN brand.
    val savedCards = savedCards.orEmpty().map { card ->
        val brand =
            (card.bin?.let { CardBrandInternal.fromCardNumber(it) } ?: CardBrandInternal.UNKNOWN)
                .getCardBrand(card.bin)
        // copy keeps every other saved-card field and replaces only brand and logo.
        card.copy(
            brand = brand.brand.brandName,
            logo = brand.brandIconUrl
        )
    }

    return IntentMethods(
        customerBalances = customerBalance,
        paymentMethods = paymentMethods,
        expressMethods = expressMethods,
        savedCards = savedCards
    )
}

fun PaymentMethodResponse.toPaymentMethods(): IntentMethods {
    data ?: throw IllegalArgumentException(LocalizationManager.strings.payment_intent_data_null)
    return data.toPaymentMethods()
}

/**
 * Lists here arrive already split by the server, so no express filtering is done, customer
 * balances pass through unchanged and null is passed as the selection.
 */
fun PaymentMethodsData.toPaymentMethods(): IntentMethods {
    val customerBalances = customerBalances.orEmpty()

    val expressMethods = expressMethods?.toExpressMethods(null).orEmpty()

    val paymentMethods = paymentMethods?.toPaymentMethods(null).orEmpty()

    // Same brand lookup as the PaymentInformation mapping above.
    val savedCards = savedCards.orEmpty().map { card ->
        val brand =
            (card.bin?.let { CardBrandInternal.fromCardNumber(it) } ?: CardBrandInternal.UNKNOWN)
                .getCardBrand(card.bin)

        card.copy(
            brand = brand.brand.brandName,
            logo = brand.brandIconUrl
        )
    }

    // Missing lists were turned into empty ones above, so every field here is non-null.
    return IntentMethods(
        customerBalances = customerBalances,
        paymentMethods = paymentMethods,
        expressMethods = expressMethods,
        savedCards = savedCards
    )
}
