/*
 * Holds the Google Pay settings (environment, accepted cards, payment methods and optional billing
 * fields to collect) so they can be serialized with kotlinx and passed between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in lockstep. Both handle
 * the environment first, then each list as a size followed by its items, and last a presence flag
 * for the billing list.
 */
package com.peldalio.sdk.android.googlePay

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.sdk.android.model.billingData.CollectibleBillingData
import kotlinx.serialization.Serializable

@Serializable
data class NativeGooglePayConfig(
    val environment: GooglePayEnvironment,
    val allowedCards: List<AllowedCards>,
    val supportedMethods: List<SupportedMethods>,
    val collectibleBillingData: List<CollectibleBillingData>? = null
) : Parcelable {
    companion object {
        /**
         * Uses production with every AllowedCards and SupportedMethods entry enabled, and collects
         * only the email.
         */
        fun default(): NativeGooglePayConfig {
            return NativeGooglePayConfig(
                GooglePayEnvironment.PRODUCTION,
                AllowedCards.entries,
                SupportedMethods.entries,
                listOf(
                    CollectibleBillingData.EMAIL)
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NativeGooglePayConfig> =
            object : Parcelable.Creator<NativeGooglePayConfig> {
                override fun createFromParcel(parcel: Parcel): NativeGooglePayConfig {
                    return NativeGooglePayConfig(
                        environment = GooglePayEnvironment.CREATOR.createFromParcel(parcel),
                        allowedCards = List(parcel.readInt()) {
                            AllowedCards.CREATOR.createFromParcel(parcel)
                        },
                        supportedMethods = List(parcel.readInt()) {
                            SupportedMethods.CREATOR.createFromParcel(parcel)
                        },
                        collectibleBillingData = if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            List(size) {
                                // Names were written from the enum's name, so valueOf maps them
                                // back, and an unknown name throws IllegalArgumentException.
                                CollectibleBillingData.valueOf(parcel.readString()!!)
                            }
                        } else {
                            null
                        }
                    )
                }

                override fun newArray(size: Int): Array<NativeGooglePayConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * The order here defines the parcel layout. For example, two cards, one method and a list
     * holding only EMAIL write the environment's data, then 2 and both cards, then 1 and the
     * method, then 1, 1 and "EMAIL".
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        environment.writeToParcel(out, flags)

        out.writeInt(allowedCards.size)
        allowedCards.forEach { it.writeToParcel(out, flags) }

        out.writeInt(supportedMethods.size)
        supportedMethods.forEach { it.writeToParcel(out, flags) }

        // A leading 1 marks a present list, 0 marks null
        collectibleBillingData?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { cbd -> out.writeString(cbd.name) }
        } ?: out.writeInt(0)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }
}
