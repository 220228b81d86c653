package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.SubmitCardCVV
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanSelectionBody
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.network.requestbuilder.RequestContent
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type

// Network-backed PaymentService: each call logs its steps, posts a JSON body and
// decodes the server's payment intent response.
class PaymentServiceImpl(private val paymentService: BaseService) : PaymentService {

    override suspend fun selectInstallmentPlan(
        intentId: String,
        installmentPlanData: InstallmentPlanData
    ): PaymentIntentData {

        val logger = DefaultLogManager

        logger.info(
            "Start submitting payment plan for intent ID: $intentId " +
                    "with plan Data: $installmentPlanData"
        )

        // Only the plan's id and issuerCode are sent, not the whole plan data.
        val body = InstallmentPlanSelectionBody(
            id = installmentPlanData.id,
            issuerCode = installmentPlanData.issuerCode
        )
        logger.debug("Request Body: $body")

        // The exception is logged and rethrown as is, so the caller still sees the failure.
        val response = try {
            paymentService.post<PaymentIntentData>() {
                // The path is the PAYMENT suffix, then the intent ID as given, then
                // "/installment_plans/".
                endpoint(Type.PAYMENT.resultSuffix + intentId + "/installment_plans/")
                body(body)
            }
        } catch (e: Throwable) {
            logger.error("Failed to submit payment plan for intent ID: $intentId", e)
            throw e
        }

        // The full decoded response is logged only at verbose level.
        logger.verbose("Response after submitting payment plan: $response")
        logger.info("Successfully submitted payment plan for intent ID: $intentId")

        return response
    }

    override suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData?
    ): PaymentIntentData {

        val logger = DefaultLogManager

        logger.info(
            "Start sending CVV for intent ID: $intentId, " +
                    "CVV: ***, installmentPlanData: $installmentPlanData"
        )

        // Without a plan, planId and issuerCode stay null, so the request carries only the CVV.
        val submitCardCVV = SubmitCardCVV(
            cvv = cvv,
            planId = installmentPlanData?.id,
            issuerCode = installmentPlanData?.issuerCode
        )

        // The CVV is masked here, and the body is written out by hand rather than by logging
        // submitCardCVV, so the raw CVV never reaches the logs.
        logger.debug("Sending POST request to end point: ${Type.PAYMENT.resultSuffix}$intentId/cvv/")
        logger.debug(
            "Request Body: SubmitCardCVV(cvv=***, planId=${installmentPlanData?.id}, " +
                    "issuerCode=${installmentPlanData?.issuerCode})/"
        )

        // Any failure is logged and then rethrown unchanged, so callers still get the original
        // exception.
        val response = try {
            paymentService.post<PaymentIntentData>{
                endpoint(Type.PAYMENT.resultSuffix + intentId + "/cvv/")
                body(submitCardCVV)
            }
        } catch (e: Throwable) {
            logger.error("Failed to send CVV for intent ID: $intentId", e)
            throw e
        }

        logger.verbose("Response after sending CVV: $response")
        logger.info("Successfully sent CVV for intent ID: $intentId")

        return response
    }
}
