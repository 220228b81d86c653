/*
 * Models the login reply. The snake_case keys are mapped with SerialName, and every level is
 * nullable with null defaults.
 */
package com.peldalio.shared.datasource.network.model.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reply of users/login: the signed-in user and its token pair.
 */
@Serializable
data class AuthResponse(
    val data: Data? = null
) {
    @Serializable
    data class Data(
        val user: User? = null,
        val token: Token? = null
    )

    /**
     * Only is_superuser and is_org_admin are renamed; the other keys match the property names.
     */
    @Serializable
    data class User(
        @SerialName("is_superuser") val isSuperuser: Boolean? = null,
        val name: String? = null,
        val id: String? = null,
        val email: String? = null,
        @SerialName("is_org_admin") val isOrgAdmin: Boolean? = null
    )

    @Serializable
    data class Token(
        val access: String? = null,
        val refresh: String? = null
    )
}
