/*
 * A parcelable enum; with no SerialName on the constants, their names are the JSON values as
 * written.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * How a URL to render is shown, from the intent's next action.
 */
@Serializable
@Parcelize
enum class RenderStrategy : Parcelable {
    IFRAME,
    POPUP_IFRAME,
    REDIRECT,
    NONE
}
