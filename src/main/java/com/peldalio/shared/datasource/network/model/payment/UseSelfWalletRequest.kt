/*
 * Parcelable, serializable request body that carries only one required flag, encoded under the
 * JSON key use_wallet.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class UseSelfWalletRequest(
    @SerialName("use_wallet")
    val useWallet: Boolean,
) : Parcelable
