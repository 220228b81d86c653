/*
 * Sends a login as a POST to users/login through the shared BaseService request builder, putting
 * the email and password into a LoginRequest body and reading the reply as an AuthResponse.
 */
package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.auth.AuthResponse
import com.peldalio.shared.datasource.network.model.auth.LoginRequest
import com.peldalio.shared.datasource.services.AuthService
import io.ktor.http.HttpMethod

internal class AuthServiceImpl(
    private val authService: BaseService,
) : AuthService {
    override suspend fun login(
        email: String,
        password: String,
    ) = authService.post<AuthResponse> {
        endpoint("users/login")
        body(LoginRequest(email = email, password = password))
    }
}
