/*
 * Builds the JSON requests that Google Pay expects and creates the client that sends them.
 * isReadyToPayRequest builds a card method without tokenization, which is enough to check
 * readiness. getPaymentDataRequest adds gateway tokenization, a formatted price, optional merchant
 * info and an email flag. Both read the shared SDK configuration's googlePayConfig when they are
 * called. The transaction and gateway fields come only from setPaymentDataRequestParams, so that
 * call must come before getPaymentDataRequest.
 */
package com.peldalio.sdk.android.googlePay

import android.content.Context
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.peldalio.sdk.android.model.billingData.CollectibleBillingData
import com.peldalio.sdk.android.utils.PeldaLioSDKConfiguration
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.math.RoundingMode
import java.util.LinkedHashMap

class PaymentsUtils {

    /**
     * This is the divisor that turns a cent amount into whole currency units.
     */
    private val CENTS = 100.toBigDecimal()
    /**
     * These fields stay null until setPaymentDataRequestParams runs, and the request builders read
     * them when they are called.
     */
    private var currencyCode: String? = null
    private var gateway: String? = null
    private var countryCode: String? = null
    private var gatewayMerchantId: String? = null
    private var merchantId: String? = null
    private var merchantName: String? = null
    /**
     * Both request builders copy this into a mutable map, so the shared base object itself is
     * never changed.
     */
    private val baseRequest = JsonObject(
        mapOf(
            "apiVersion" to JsonPrimitive( 2),
            "apiVersionMinor" to JsonPrimitive( 0)
        )
    )
    private val allowedCardAuthMethods = JsonArray(
        listOf(
            JsonPrimitive("PAN_ONLY"),
            JsonPrimitive("CRYPTOGRAM_3DS")
        )
    )

    /**
     * Card networks come from the configured allowedCards names, so an empty list in the
     * configuration gives an empty network array.
     */
    private fun baseCardPaymentMethod(): JsonObject {
        return JsonObject(
            mapOf(
                Pair("type", JsonPrimitive("CARD")),
                Pair(
                    "parameters",
                    JsonObject(mapOf(
                        Pair("allowedAuthMethods", allowedCardAuthMethods),
                        Pair("allowedCardNetworks", getAllowedCardNetworks()),
                        Pair("billingAddressRequired", JsonPrimitive(false))
                    ))
                )
            )
        )
    }

    /**
     * This extends the base card method with the gateway tokenization block, which the full
     * payment request needs but the readiness check leaves out.
     */
    private fun cardPaymentMethod(): JsonObject {
        val cardPaymentMethod = baseCardPaymentMethod().toMutableMap()
        println("cardPaymentMethod $cardPaymentMethod")
        cardPaymentMethod["tokenizationSpecification"] = gatewayTokenizationSpecification()

        return JsonObject(cardPaymentMethod)
    }

    /**
     * Converts cents to a price string with two decimal places.
     *
     * @param cents value of the price in cents.
     */
    private fun centsToString(cents: Long): String =
        cents.toBigDecimal()
            .divide(CENTS)
            .setScale(2, RoundingMode.HALF_EVEN)
            .toString()

    /**
     * The gateway and gatewayMerchantId come from the values last passed to
     * setPaymentDataRequestParams.
     */
    private fun gatewayTokenizationSpecification(): JsonObject {
        return JsonObject(mapOf(
            "type" to JsonPrimitive("PAYMENT_GATEWAY"),
            "parameters" to JsonObject(getPaymentGatewayTokenizationParameters())
        ))
    }

    private fun getAllowedCardNetworks(): JsonArray {
        val config = PeldaLioSDKConfiguration.googlePayConfig
        return JsonArray(
            config.allowedCards.map { JsonPrimitive(it.name) }
        )
    }

    /**
     * LinkedHashMap keeps merchantId ahead of merchantName, and each key is present only when its
     * field is set.
     */
    private fun getMerchantInfo(): JsonObject {
        val merchantInfo = LinkedHashMap<String, JsonElement>()
        merchantId?.let { merchantInfo["merchantId"] = JsonPrimitive(it) }
        merchantName?.let { merchantInfo["merchantName"] = JsonPrimitive(it) }
        return JsonObject(merchantInfo)
    }

    private fun getPaymentGatewayTokenizationParameters(): Map<String, JsonPrimitive> {
        return mapOf(
            "gateway" to JsonPrimitive(gateway),
            "gatewayMerchantId" to JsonPrimitive(gatewayMerchantId)
        )
    }

    /**
     * The price arrives already formatted, and status FINAL marks it as the final total.
     */
    private fun getTransactionInfo(price: String): JsonObject {
        return JsonObject(
            mapOf(
                "totalPrice" to JsonPrimitive(price),
                "totalPriceStatus" to JsonPrimitive("FINAL"),
                "countryCode" to JsonPrimitive(countryCode),
                "currencyCode" to JsonPrimitive(currencyCode)
            )
        )
    }


    /**
     * The environment is read from the shared configuration at call time, so that configuration
     * must be in place before the client is created.
     */
    fun createPaymentsClient(context: Context): PaymentsClient {
        val googlePayConfig = PeldaLioSDKConfiguration.googlePayConfig
        val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(
            googlePayConfig.environment.value
        ).build()

        return Wallet.getPaymentsClient(context, walletOptions)
    }

    /**
     * If setPaymentDataRequestParams has not run yet, the transaction and gateway values are built
     * from null fields.
     */
    fun getPaymentDataRequest(priceCents: Long): JsonObject {
        val collectibleBillingData =  PeldaLioSDKConfiguration.googlePayConfig.collectibleBillingData
       val dataMap = baseRequest.toMutableMap()
        dataMap["allowedPaymentMethods"] = JsonArray(listOf(cardPaymentMethod()))
        // For example, 1234 cents becomes "12.34" and 500 becomes "5.00", since setScale pads the
        // result to two decimals.
        dataMap["transactionInfo"] = getTransactionInfo(centsToString(priceCents))
        // merchantInfo is left out entirely when neither an id nor a name is set, instead of being
        // sent empty.
        if (merchantId != null || merchantName != null) {
            dataMap.put("merchantInfo", getMerchantInfo())
        }
        dataMap["shippingAddressRequired"] = JsonPrimitive(false)
        // This is true only if a billing list is configured and contains EMAIL. A null list gives
        // false.
        dataMap["emailRequired"] = JsonPrimitive(collectibleBillingData?.contains(CollectibleBillingData.EMAIL) ?: false)

        return JsonObject(dataMap)
    }

    /**
     * This returns null if building the card method throws, so callers must handle a missing
     * request.
     */
    fun isReadyToPayRequest(): JsonObject? {
        val dataMap = baseRequest.toMutableMap()

        try {
            dataMap["allowedPaymentMethods"] = JsonArray(listOf(baseCardPaymentMethod()))
        } catch( e: Exception) {
            println("exception in isReadyToPayRequest " + e.cause.toString())
            return null
        }
        return JsonObject(dataMap)
    }

    /**
     * This must run before getPaymentDataRequest, and each call replaces all six values.
     */
    fun setPaymentDataRequestParams(currency: String, countryCode: String, gateway: String, gatewayMerchantId: String, merchantId: String, merchantName: String) {
        this.currencyCode = currency
        this.countryCode = countryCode
        this.gateway = gateway
        this.gatewayMerchantId = gatewayMerchantId
        this.merchantId = merchantId
        this.merchantName = merchantName
    }
}
