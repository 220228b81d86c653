/*
 * Carries the optional payment and payout choices sent to update a payment method, as a JSON body
 * whose null fields are left out. It is also Parcelable, so it can travel through an Android
 * Parcel. writeToParcel and CREATOR must handle the fields in the same order, and each nullable
 * Boolean in the same flag-then-value form.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class UpdateMethodRequest(
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("payment_method") val paymentMethod: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("payout_method") val payoutMethod: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("reset_intent") val resetIntent: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("partial_wallet") val useWalletBalance: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("installment_id") val installmentId: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("issuer_code") val issuerCode: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        // No flag bits are reported, since the class holds no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMethod)
        parcel.writeString(payoutMethod)
        // A nullable Boolean is written as a presence flag and then a value: null writes 0, true
        // writes 1, 1, and false writes 1, 0.
        if (resetIntent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (resetIntent) 1 else 0)
        }
        if (useWalletBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (useWalletBalance) 1 else 0)
        }
        // writeString accepts null, so the String fields need no flag.
        parcel.writeString(installmentId)
        parcel.writeString(issuerCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateMethodRequest> {
            override fun createFromParcel(parcel: Parcel): UpdateMethodRequest {
                // Arguments are evaluated in the order written, matching the write order. The
                // second readInt for a Boolean runs only when its flag is nonzero.
                return UpdateMethodRequest(
                    paymentMethod = parcel.readString(),
                    payoutMethod = parcel.readString(),
                    resetIntent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    useWalletBalance = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    installmentId = parcel.readString(),
                    issuerCode = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<UpdateMethodRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
