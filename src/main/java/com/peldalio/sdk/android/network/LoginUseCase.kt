/*
 * Logs in with an email and password through the shared auth use case. The network module and the
 * auth module are built lazily on first access, so creating this class does no setup until login
 * runs.
 */
package com.peldalio.sdk.android.network

import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.shared.datasource.network.model.auth.AuthResponse
import com.peldalio.shared.di.AuthModule
import com.peldalio.shared.di.NetworkModule

class LoginUseCase {
    private val networkModule by lazy {
        NetworkModule(
            EnvironmentConstants.ENVIRONMENT,
            false,
            "3.0.4"
        )
    }
    
    private val authModule by lazy {
        AuthModule(networkModule)
    }
    
    suspend fun login(email: String, password: String): AuthResponse {
        return authModule.authUseCase.login(email, password)
    }
}
