/*
 * Carries the token read from the JSON key access_token, which defaults to null when the key is
 * absent.
 */
package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AccessTokenData(
    @SerialName("access_token") val accessToken: String? = null,
): Parcelable
