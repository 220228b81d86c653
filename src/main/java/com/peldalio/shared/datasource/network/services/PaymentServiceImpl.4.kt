package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.UpdateMethodRequest
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type

/**
 * Thin wrapper over BaseService that builds endpoints from Type suffixes and logs the start,
 * failure and success of each call.
 */
internal class PaymentServiceImpl(
    private val paymentService: BaseService
) : PaymentService {

    override suspend fun getPayoutInformation(payoutIntentId: String): PayoutDetails {
        DefaultLogManager.info("Start fetching payout information for payout intent ID: $payoutIntentId")

        val type = Type.PAYOUT
        // This logged path omits the trailing slash that the request itself adds.
        DefaultLogManager.debug("Sending GET request to end point: ${Type.PAYOUT.resultSuffix}$payoutIntentId")
        return try {
            // The path is the payout type's resultSuffix followed by the intent ID and a trailing
            // slash, so an ID of "abc" yields "<resultSuffix>abc/".
            paymentService.sendRequest<PayoutDetails> {
                endpoint("${type.resultSuffix}$payoutIntentId/")
            }
        } catch (t: Throwable) {
            DefaultLogManager.error(
                "Failed to fetch payout information for payout intent ID: $payoutIntentId",
                t
            )
            // Rethrown unchanged after logging so callers see the original failure, including
            // coroutine cancellation, which this Throwable catch would otherwise swallow.
            throw t
        }.also {
            DefaultLogManager.verbose("Payout details response: $it")
            DefaultLogManager.info("Successfully fetched payout information for payout intent ID: $payoutIntentId")
        }
    }

    override suspend fun resetPaymentSelectedMethod(paymentIntentId: String): PaymentIntentData {
        DefaultLogManager.info("Start resetting payment method for payment intent ID: $paymentIntentId")

        val type = Type.PAYMENT
        DefaultLogManager.debug("Sending POST request to end point: ${type.resultSuffix}$paymentIntentId/update-method/")

        // Both method fields are left null and reset is true, so the request clears the current
        // selection instead of choosing a new one.
        val request = UpdateMethodRequest(null, null, reset = true)
        DefaultLogManager.debug("Request Body: $request")

        return try {
            paymentService.sendPostRequestWithBody<PaymentIntentData, UpdateMethodRequest>(
                body = request
            ) {
                // Same update-method path shape as the payout reset; only the Type prefix and the
                // decoded response type differ.
                endpoint("${type.resultSuffix}$paymentIntentId/update-method/")
            }
        } catch (t: Throwable) {
            DefaultLogManager.error(
                "Failed to reset payment method for payment intent ID: $paymentIntentId",
                t
            )
            throw t
        }.also {
            // The full response is logged only at verbose level because it may contain intent
            // details.
            DefaultLogManager.verbose("Response after resetting payment method: $it")
            DefaultLogManager.info("Successfully reset payment method for payment intent ID: $paymentIntentId")
        }
    }

    override suspend fun resetPayoutSelectedMethod(payoutIntentId: String): PayoutDetails {
        DefaultLogManager.info("Start resetting payout method for payout intent ID: $payoutIntentId")
        val type = Type.PAYOUT
        DefaultLogManager.debug("Sending POST request to end point: ${type.resultSuffix}$payoutIntentId/update-method/")

        val request = UpdateMethodRequest(null, null, reset = true)
        DefaultLogManager.debug("Request Body: $request")

        return try {
            paymentService.sendPostRequestWithBody<PayoutDetails, UpdateMethodRequest>(
                body = request
            ) {
                endpoint("${type.resultSuffix}$payoutIntentId/update-method/")
            }
        } catch (t: Throwable) {
            DefaultLogManager.error(
                "Failed to reset payout method for payout intent ID: $payoutIntentId",
                t
            )
            throw t
        }.also {
            DefaultLogManager.verbose("Response after resetting payout method: $it")
            DefaultLogManager.info("Successfully reset payout method for payout intent ID: $payoutIntentId")
        }
    }
}
