/*
 * Holds one installment amount from JSON, with every field optional. writeToParcel and CREATOR
 * must walk the fields in the same order. Strings go straight through writeString and readString,
 * while each Double follows an int flag so that null survives the round trip.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AmountData(
	val value: String? = null,
	val formatted: Double? = null,
	val currency: String? = null,
	@SerialName("display_value") val displayValue: String? = null,
	@SerialName("max_payout_amount") val maxPayoutAmount: Double? = null
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(value)
		// Nullable doubles are prefixed with a presence flag
		if (formatted == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(formatted)
		}
		parcel.writeString(currency)
		parcel.writeString(displayValue)
		// The same flag scheme applies here: a 1 followed by the double, or a 0 alone, which
		// createFromParcel reads back as null.
		if (maxPayoutAmount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(maxPayoutAmount)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AmountData> = object : Parcelable.Creator<AmountData> {
			// Reads happen in argument order, mirroring writeToParcel, and each read moves the
			// parcel position forward.
			override fun createFromParcel(parcel: Parcel): AmountData {
				return AmountData(
					value = parcel.readString(),
					formatted = takeIf { parcel.readInt() != 0 }?.let { parcel.readDouble() },
					currency = parcel.readString(),
					displayValue = parcel.readString(),
					maxPayoutAmount = takeIf { parcel.readInt() != 0 }?.let { parcel.readDouble() }
				)
			}

			override fun newArray(size: Int): Array<AmountData?> {
				return arrayOfNulls(size)
			}
		}
	}
}
