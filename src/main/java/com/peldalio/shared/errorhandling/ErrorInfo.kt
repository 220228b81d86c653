/*
 * Serializable, parcelable key-and-message pair for one error, carried in MHThrowable's error
 * list.
 */
package com.peldalio.shared.errorhandling

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ErrorInfo(
    val key: String,
    val message: String
) : Parcelable
