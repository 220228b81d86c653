/*
 * Wires the network layer from two lazily built BaseService instances, one aimed at the
 * environment's baseUrl and one at its vaultUrl, each given a client from its own build call. The
 * payment, auth and sandbox services all share the first BaseService, so they share its client and
 * base URL; only vaultService uses the vault one. The service properties are lazy, so neither
 * BaseService is built until a service that needs it is first read.
 */
package com.peldalio.shared.di

import com.peldalio.shared.datasource.network.KtorClientFactory
import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.services.AuthServiceImpl
import com.peldalio.shared.datasource.network.services.PaymentServiceImpl
import com.peldalio.shared.datasource.network.services.SandboxServiceImpl
import com.peldalio.shared.datasource.network.services.VaultServiceImpl
import com.peldalio.shared.datasource.services.AuthService
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.datasource.services.SandboxService
import com.peldalio.shared.util.Environment

class NetworkModule(private val environment: Environment, enableLogs: Boolean, sdkVersion: String) {
    private val httpClient = KtorClientFactory().build(enableLogs = environment.debuggable || enableLogs, sdkVersion = sdkVersion)
    private val ktorClientFactory = KtorClientFactory()

    /**
     * Client logging is on for Staging or when enableLogs is true, while the BaseService itself
     * gets only the raw enableLogs flag.
     */
    private val baseService by lazy {
        BaseService(
            httpClient = ktorClientFactory.build(
                enableLogs = (environment == Environment.Staging || enableLogs),
                sdkVersion = sdkVersion
            ),
            baseUrl = environment.baseUrl,
            enableLogs = enableLogs
        )
    }

    /**
     * Same setup as baseService but points at vaultUrl, with a client from a separate build call.
     */
    private val baseVaultService by lazy {
        BaseService(
            httpClient = ktorClientFactory.build(
                enableLogs = (environment == Environment.Staging || enableLogs),
                sdkVersion =sdkVersion
            ),
            baseUrl = environment.vaultUrl,
            enableLogs = enableLogs
        )
    }

    val paymentService: PaymentService by lazy {
        PaymentServiceImpl(
            paymentService = baseService
        )
    }

    val authService: AuthService by lazy {
        AuthServiceImpl(
            authService = baseService
        )
    }

    val sandboxService: SandboxService by lazy {
        SandboxServiceImpl(
            sandboxService = baseService
        )
    }

    /**
     * Internal and typed as the concrete VaultServiceImpl instead of the VaultService interface,
     * so only code in this module can reach it.
     */
    internal val vaultService: VaultServiceImpl by lazy {
        VaultServiceImpl(
            vaultService = baseVaultService
        )
    }
}
