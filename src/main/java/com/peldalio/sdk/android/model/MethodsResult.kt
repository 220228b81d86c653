/*
 * Pairs the methods available for an intent with its details; either may be absent, and the result
 * can be serialized or parcelled.
 */
package com.peldalio.sdk.android.model

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MethodsResult(
    val intentMethods: IntentMethods? = null,
    val intentDetails: IntentDetails? = null
) : Parcelable
