package com.peldalio.sdk.android.network

import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.shared.datasource.network.model.sandbox.DemoIntentResponse
import com.peldalio.shared.di.NetworkModule
import com.peldalio.shared.di.SandboxModule

/**
 * Use case for fetching demo intents from the sandbox
 */
class DemoIntentUseCase {
    /**
     * Both modules are built on the first call, not at construction, and each instance of this
     * class builds its own pair.
     */
    private val networkModule by lazy {
        NetworkModule(
            EnvironmentConstants.ENVIRONMENT,
            false,
            "3.0.4"
        )
    }
    
    private val sandboxModule by lazy {
        SandboxModule(networkModule)
    }
    
    /**
     * Fetch demo intents through the sandbox use case
     */
    suspend fun getDemoIntents(accessToken: String): DemoIntentResponse {
        return sandboxModule.sandboxUseCase.getDemoIntents(accessToken)
    }
}
