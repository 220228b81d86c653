/*
 * Carries optional branding settings and moves them across Android parcels by hand. writeToParcel
 * writes the five strings first, then each of the two booleans as a presence int followed by its
 * value. Creator.createFromParcel must read the same fields in the same order.
 */
package com.peldalio.sdk.android.model

import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class BrandSettings(
    val brandPrimaryColor: String? = null,
    val brandAccentColor: String? = null,
    val icon: String? = null,
    val privacyPolicy: String? = null,
    val termsOfService: String? = null,
    val hideHeader: Boolean? = null,
    val hideAmountSidebar: Boolean? = null,
) : Parcelable {
    /**
     * Returns 0 because the object holds no file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(
        parcel: android.os.Parcel,
        flags: Int,
    ) {
        parcel.writeString(brandPrimaryColor)
        parcel.writeString(brandAccentColor)
        parcel.writeString(icon)
        parcel.writeString(privacyPolicy)
        parcel.writeString(termsOfService)
        // Nullable booleans: presence flag first, then the value
        hideHeader?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        // Example: true writes 1 then 1, false writes 1 then 0, and null writes a single 0.
        hideAmountSidebar?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandSettings> = Creator()
    }

    class Creator : Parcelable.Creator<BrandSettings> {
        /**
         * Reads fields in write order. The second readInt runs only when the flag is nonzero, so a
         * null consumes just one int.
         */
        override fun createFromParcel(parcel: android.os.Parcel): BrandSettings =
            BrandSettings(
                brandPrimaryColor = parcel.readString(),
                brandAccentColor = parcel.readString(),
                icon = parcel.readString(),
                privacyPolicy = parcel.readString(),
                termsOfService = parcel.readString(),
                hideHeader = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                hideAmountSidebar = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<BrandSettings?> = arrayOfNulls(size)
    }
}
