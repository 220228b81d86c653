/*
 * Defines the SDK's Koin module: the network and payment-information modules are singletons, the
 * CardCollector singleton is taken from the payment-information module, and each view model is
 * created fresh per request.
 */
package com.peldalio.sdk.android.di

import com.peldalio.sdk.android.card.CardActivityViewModel
import com.peldalio.sdk.android.payment.PaymentActivityViewModel
import com.peldalio.sdk.android.payout.PayoutActivityViewModel
import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.shared.di.NetworkModule
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.securevault.collectors.CardCollector
import org.koin.core.module.Module
import org.koin.dsl.module

val peldaLioModule: Module = module {
    // Built once when the module is defined, so every single below hands out these same instances.
    val networkModule = NetworkModule(
        EnvironmentConstants.ENVIRONMENT,
        EnvironmentConstants.ENVIRONMENT.debuggable,
        "3.0.4"
    )
    val paymentInformationModule = PaymentInformationModule(networkModule)
    
    single { networkModule }
    
    single { paymentInformationModule }
    
    factory { CardActivityViewModel(get()) }
    
    factory { PaymentActivityViewModel(get()) }
    
    factory { PayoutActivityViewModel(get()) }
    
    // Returns the collector held by paymentInformationModule rather than building a separate one.
    single<CardCollector> {
        paymentInformationModule.cardCollector
    }
}
