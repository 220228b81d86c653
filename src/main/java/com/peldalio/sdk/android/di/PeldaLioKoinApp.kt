/*
 * Holds the SDK's one Koin application, created when the object loads. init registers
 * peldaLioModule and starts Koin with it. paymentModule and sharedCardCollector then resolve their
 * instances from its root scope, so read them only after init.
 */
package com.peldalio.sdk.android.di

import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.securevault.collectors.CardCollector
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
object PeldaLioKoinApp {
    private var isStarted = false
    private val koinApplication: KoinApplication = KoinApplication.init()
    
    internal fun getApp(): Koin {
        return koinApplication.koin
    }
    
    internal val paymentModule: PaymentInformationModule
        get() = koinApplication.koin.scopeRegistry.rootScope.get(PaymentInformationModule::class)
    
    internal val sharedCardCollector: CardCollector
        get() = koinApplication.koin.scopeRegistry.rootScope.get(CardCollector::class)
    
    internal fun init() {
        // Repeated calls return here, so the module is registered and Koin is started only once.
        if (isStarted) return
        
        koinApplication.modules(listOf(peldaLioModule))
        startKoin(koinApplication)
        
        isStarted = true
    }
}
