/*
 * Lazily builds the payment use case and the card collector from one NetworkModule; the card
 * collector gets both the vault service and the payment service.
 */
package com.peldalio.shared.di

import com.peldalio.shared.interacators.payment.PaymentUseCase
import com.peldalio.shared.securevault.collectors.CardCollector
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.LoggerSeverity

class PaymentInformationModule(
    private val networkModule: NetworkModule
) {
    init {
        // Runs on every construction, so creating this module sets the shared log severity to None
        // and overrides any level set before.
        DefaultLogManager.setSeverity(LoggerSeverity.None)
    }

    val payment: PaymentUseCase by lazy {
        PaymentUseCase(networkModule.paymentService)
    }

    val cardCollector: CardCollector by lazy {
        CardCollector(networkModule.vaultService, networkModule.paymentService)
    }
}
