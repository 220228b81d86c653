/*
 * Converts a shared-layer AuthResponse into this SDK's AuthenticationData by copying user and
 * token fields one by one.
 */
@file:JvmName("AuthenticationDataKt")

package com.peldalio.sdk.android.network.model

import com.peldalio.shared.datasource.network.model.auth.AuthResponse

fun AuthResponse.toAuthData(): AuthenticationData? {
    val user =
        if (this.data?.user != null) {
            // The five user fields are passed by position, so their order must match User's
            // constructor parameters.
            User(
                this.data?.user?.isSuperuser,
                this.data?.user?.name,
                this.data?.user?.id,
                this.data?.user?.email,
                this.data?.user?.isOrgAdmin
            )
        } else {
            null
        }
    val token =
        if (this.data?.token != null) {
            AuthToken(
                this.data?.token?.access,
                this.data?.token?.refresh,
            )
        } else {
            null
        }
    // Data with neither user nor token still gives an AuthenticationData of two nulls; only absent
    // data returns null.
    if (this.data != null) {
        return AuthenticationData(
            user = user,
            token = token
        )
    }
    return null
}
