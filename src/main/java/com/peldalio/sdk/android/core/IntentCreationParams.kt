/*
 * The parcelable launch input for IntentContract. url defaults to null and isUrlRendering to
 * false, while embedStyle has no default but may be null.
 */
package com.peldalio.sdk.android.core

import android.os.Parcelable
import com.peldalio.sdk.android.common.IntentType
import com.peldalio.sdk.android.model.embed.EmbedStyle
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntentCreationParams(
    val intentId: String,
    val intentType: IntentType,
    val embedStyle: EmbedStyle?,
    val url: String? = null,
    val isUrlRendering: Boolean? = false
) : Parcelable
