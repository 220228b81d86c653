package com.peldalio.sdk.android.model.embed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Styles of embed
 * @param submitButton:[EmbedButtonStyle] embed submit button styles
 * @param loader:[EmbedLoaderStyle] embed loader styles
 * @param input:[EmbedInputStyle] embed input styles
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Parcelize
data class EmbedStyle(
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val submitButton: EmbedButtonStyle? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val loader: EmbedLoaderStyle? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val input: EmbedInputStyle? = null
) : Parcelable
