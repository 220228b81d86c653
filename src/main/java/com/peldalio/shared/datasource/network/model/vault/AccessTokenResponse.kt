/*
 * Wraps AccessTokenData under the JSON key data, whose value may be null.
 */
package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AccessTokenResponse(
    val data: AccessTokenData?
): Parcelable
