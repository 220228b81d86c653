/*
 * A label and value pair for a choice option, read from JSON and parcelled as two strings.
 */
package com.peldalio.shared.datasource.network.model.payment.billingfields

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class OptionItem (
	val label: String,
	val value: String
) : Parcelable {
	override fun describeContents(): Int = 0

	/**
	 * The write order must match createFromParcel, which reads label then value and applies !!
	 * because neither field is nullable.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(label)
		parcel.writeString(value)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OptionItem> =
			object : Parcelable.Creator<OptionItem> {
				override fun createFromParcel(parcel: Parcel): OptionItem = OptionItem(
					label = parcel.readString()!!,
					value = parcel.readString()!!
				)

				override fun newArray(size: Int): Array<OptionItem?> {
					return arrayOfNulls(size)
				}
			}
	}
}
