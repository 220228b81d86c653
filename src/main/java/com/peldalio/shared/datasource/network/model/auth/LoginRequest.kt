/*
 * Login body; both fields are required and can't be null.
 */
package com.peldalio.shared.datasource.network.model.auth

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val email: String,
    val password: String
)
