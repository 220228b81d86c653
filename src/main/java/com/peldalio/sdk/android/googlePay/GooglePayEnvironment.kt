/*
 * Pairs a test or production choice with the Google Pay wallet environment constant held in value,
 * and makes it parcelable. Parcels carry the constant's name rather than value, and CREATOR
 * rebuilds it with valueOf.
 */
package com.peldalio.sdk.android.googlePay

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.wallet.WalletConstants
import kotlinx.serialization.Serializable

@Serializable
enum class GooglePayEnvironment(val value : Int) : Parcelable {
    TEST(WalletConstants.ENVIRONMENT_TEST),
    PRODUCTION(WalletConstants.ENVIRONMENT_PRODUCTION);

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GooglePayEnvironment> {
            // A null string fails at !!, and an unmatched name makes valueOf throw, so a bad
            // parcel never falls back to a default environment.
            override fun createFromParcel(source: Parcel): GooglePayEnvironment = valueOf(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<GooglePayEnvironment>(size)
        }
    }
}
