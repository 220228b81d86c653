package com.peldalio.sdk.android.network.model

import kotlinx.serialization.Serializable

/**
 * The signed-in account (users/login).
 */
@Serializable
data class User(
    val isSuperuser: Boolean? = null,
    val name: String? = null,
    val id: String? = null,
    val email: String? = null,
    val isOrgAdmin: Boolean? = null,
)
