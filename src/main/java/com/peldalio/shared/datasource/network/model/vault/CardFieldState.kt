package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcelable
import com.peldalio.shared.securevault.fields.FieldType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One card field after validation: its text as shown, whether it passed, and why not.
 */
@Serializable
@Parcelize
data class CardFieldState(
    val isValid: Boolean,
    val errorMessage: String? = null,
    val formattedValue: String,
    val fieldType: FieldType,
    val cardBrand: CardBrand? = null,
    val binLength: Int = 0
) : Parcelable
