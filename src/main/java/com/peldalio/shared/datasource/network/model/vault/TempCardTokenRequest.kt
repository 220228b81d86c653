/*
 * Request body carrying a card number and an optional temp-token flag, with snake_case JSON names
 * and a hand-written parcel layout. The parcel holds the nullable string first, then a presence
 * Int, then a value Int only when the flag is non-null.
 */
package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault is experimental, and with Mode.NEVER a null flag is
 * left out of the JSON.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
public data class TempCardTokenRequest(
    @SerialName("card_number")
    val cardNumber: String? = null,
    @SerialName("is_temp_token")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val isTempToken: Boolean? = null,
) : Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TempCardTokenRequest> = Creator()
    }

    public class Creator : Parcelable.Creator<TempCardTokenRequest> {
        override fun createFromParcel(parcel: Parcel): TempCardTokenRequest =
            TempCardTokenRequest(
                parcel.readString(),
                // A leading 0 marks a null Boolean; otherwise the value follows as an Int
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<TempCardTokenRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(cardNumber)
        // The local copy lets the compiler smart-cast the property to a non-null Boolean below.
        val isTempToken = isTempToken
        if (isTempToken == null) {
            parcel.writeInt(0)
            // Returning here writes no value Int, so the reader sees 0 and does not read a second
            // Int.
            return
        }
        parcel.writeInt(1)
        // For example, false writes 1 then 0, which the reader turns back into false.
        parcel.writeInt(if (isTempToken) 1 else 0)
    }
}
