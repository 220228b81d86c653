/*
 * Defines two card authentication methods as an enum that works with both kotlinx.serialization
 * and Android parcels, where each constant travels through a Parcel as its name string.
 */
package com.peldalio.sdk.android.googlePay

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
enum class SupportedMethods : Parcelable {
    PAN_ONLY,
    CRYPTOGRAM_3DS;

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<SupportedMethods> {
        override fun createFromParcel(parcel: Parcel): SupportedMethods {
            // A null string fails the non-null assertion, and a name that matches no constant
            // makes valueOf throw IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SupportedMethods?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportedMethods> = Creator()
    }
}
