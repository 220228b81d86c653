/*
 * Carries the result of a payment, payout or card flow as a Parcelable value.
 */
package com.peldalio.sdk.android.result

import android.os.Parcelable
import com.peldalio.sdk.android.model.BrandSettings
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable because card results fill only id and brand settings.
 */
@Parcelize
data class IntentResult(
    val id: String?,
    val amount: Double?,
    val currency: String?,
    val date: String?,
    val transactionId: String?,
    val methodName: String?,
    val methodIcons: List<String>?,
    val brandSettings: BrandSettings?,
) : Parcelable
