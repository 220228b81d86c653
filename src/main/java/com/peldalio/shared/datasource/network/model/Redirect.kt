/*
 * Carries an optional redirect URL and strategy, serialized under snake_case JSON keys and
 * parcelable.
 */
package com.peldalio.shared.datasource.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON without these keys still decodes.
 */
@Parcelize
@Serializable
data class Redirect(
    @SerialName("redirect_url") val redirectUrl: String? = null,
    @SerialName("redirect_strategy") val redirectStrategy: String? = null
) : Parcelable
