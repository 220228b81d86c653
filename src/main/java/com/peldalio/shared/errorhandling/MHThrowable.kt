/*
 * Open Throwable carrying an ErrorType and ErrorInfo list; serializable and parcelable, with its
 * message also passed to Throwable.
 */
package com.peldalio.shared.errorhandling

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
open class MHThrowable(
    override val message: String? = null,
    val errors: List<ErrorInfo> = emptyList(),
    val type: ErrorType,
) : Throwable(message = message), Parcelable
