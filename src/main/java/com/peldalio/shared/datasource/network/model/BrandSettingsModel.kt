/*
 * Holds optional branding settings decoded from JSON. @SerialName maps the snake_case keys to
 * properties, and Parcelable lets the object travel in Android bundles.
 */
package com.peldalio.shared.datasource.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a key missing from the payload decodes as null instead of
 * failing.
 */
@Serializable
@Parcelize
data class BrandSettingsModel(
    @SerialName("brand_primary_color")
    val brandPrimaryColor: String? = null,
    @SerialName("brand_accent_color")
    val brandAccentColor: String? = null,
    val icon: String? = null,
    @SerialName("privacy_policy")
    val privacyPolicy: String? = null,
    @SerialName("terms_of_service")
    val termsOfService: String? = null,
    @SerialName("hide_header")
    val hideHeader: Boolean? = null,
    @SerialName("hide_amount_sidebar")
    val hideAmountSidebar: Boolean? = null
): Parcelable
