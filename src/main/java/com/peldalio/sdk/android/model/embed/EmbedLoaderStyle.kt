package com.peldalio.sdk.android.model.embed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Loader style of the embed
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Parcelize
data class EmbedLoaderStyle(
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val backgroundColor: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val color: String? = null
) : Parcelable
