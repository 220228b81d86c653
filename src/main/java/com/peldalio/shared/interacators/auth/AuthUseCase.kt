package com.peldalio.shared.interacators.auth

import com.peldalio.shared.datasource.network.model.auth.AuthResponse
import com.peldalio.shared.datasource.services.AuthService
import com.peldalio.shared.errorhandling.ErrorMapper
import kotlin.coroutines.cancellation.CancellationException

class AuthUseCase(private val authService: AuthService) {
    suspend fun login(email: String, password: String): AuthResponse {
        return try {
            authService.login(email, password)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Every failure other than cancellation is rethrown as whatever ErrorMapper produces,
            // so callers never see the raw service exception.
            throw ErrorMapper.mapThrowable(e)
        }

    }

}
