/*
 * Holds an installment plan's text fields and an optional upfront fee. kotlinx.serialization
 * decodes them from JSON through the snake_case keys, and the class is also a hand-written
 * Parcelable. writeToParcel and Creator.createFromParcel must use the same order: four strings,
 * then a 0/1 int flag, then a double only when the flag is 1.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlanMetadata(
    @SerialName("terms_and_conditions")
    val termsAndConditions: String? = null,
    @SerialName("processing_fees_message")
    val processingFeesMessage: String? = null,
    @SerialName("disclaimer_message")
    val disclaimerMessage: String? = null,
    @SerialName("confirmation_message")
    val confirmationMessage: String? = null,
    @SerialName("upfront_fees")
    val upfrontFees: Double? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(termsAndConditions)
        parcel.writeString(processingFeesMessage)
        parcel.writeString(disclaimerMessage)
        parcel.writeString(confirmationMessage)
        // A leading 0/1 flag marks whether the optional fee follows
        if (upfrontFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(upfrontFees)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanMetadata> = Creator()
    }

    class Creator : Parcelable.Creator<PlanMetadata> {
        override fun createFromParcel(parcel: Parcel): PlanMetadata {
            // Reads back in exactly the order writeToParcel used. A flag of 0 returns null without
            // reading a double, so a null fee comes back as null rather than 0.0.
            return PlanMetadata(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<PlanMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
