/*
 * Describes native wallet payment parameters, either Google Pay or Apple Pay, which can be decoded
 * from JSON by kotlinx.serialization and passed between Android components as a Parcel. The sealed
 * parent lets polymorphic JSON choose a subclass by its type discriminator value, google_pay or
 * apple_pay. Each subclass writes its fields to a Parcel in a fixed order, and its CREATOR reads
 * them back in that same order, so adding or reordering a field means changing both methods
 * together. Every field is nullable with a null default, so JSON keys that are absent decode to
 * null.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativePayData : Parcelable {

    /**
     * The serial name google_pay is the discriminator value that selects this class when
     * NativePayData JSON is decoded polymorphically.
     */
    @Serializable
    @SerialName("google_pay")
    data class GooglePay(
        @SerialName("country_code")
        val countryCode: String? = null,
        @SerialName("gateway")
        val gateway: String? = null,
        @SerialName("currency_code")
        val currencyCode: String? = null,
        @SerialName("amount")
        val amount: Double? = null,
        @SerialName("gateway_merchant_id")
        val gatewayMerchantID: String? = null,
        @SerialName("merchant_id")
        val merchantId: String? = null,
        @SerialName("merchant_name")
        val merchantName: String? = null
    ) : NativePayData(), Parcelable {

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(countryCode)
            parcel.writeString(gateway)
            parcel.writeString(currencyCode)
            // A Parcel double cannot carry null, so a 1 or 0 marker comes first. For an amount of
            // 12.5 the stream gets 1 then 12.5, and for null it gets only 0. createFromParcel
            // reads the marker before deciding whether to read a double.
            if (amount != null) {
                parcel.writeInt(1)
                parcel.writeDouble(amount)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(gatewayMerchantID)
            parcel.writeString(merchantId)
            parcel.writeString(merchantName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GooglePay> = object : Parcelable.Creator<GooglePay> {
                override fun createFromParcel(parcel: Parcel): GooglePay {
                    // Arguments are read by position in exactly the order writeToParcel wrote
                    // them: three strings, the amount marker with its optional double, then three
                    // more strings.
                    return GooglePay(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                // Gives a null-filled array that Parcel uses when it reads arrays of this type.
                override fun newArray(size: Int): Array<GooglePay?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The serial name apple_pay is the discriminator value that picks this class during
     * polymorphic decoding.
     */
    @Serializable
    @SerialName("apple_pay")
    data class ApplePayData(
        @SerialName("country_code")
        val countryCode: String? = null,
        @SerialName("merchant_id")
        val merchantId: String? = null,
        @SerialName("currency_code")
        val currencyCode: String? = null,
        @SerialName("supported_regions")
        val supportedRegions: List<String>? = null,
        @SerialName("amount")
        val amount: Double? = null,
        @SerialName("supported_networks")
        val supportedNetworks: List<String>? = null,
        @SerialName("method_id")
        val methodID: String? = null,
        @SerialName("merchant_capabilities")
        val merchantCapabilities: List<String>? = null
    ) : NativePayData(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {

            parcel.writeString(countryCode)
            parcel.writeString(merchantId)
            parcel.writeString(currencyCode)
            // writeStringList keeps null distinct from an empty list by writing a length of -1 for
            // null, and createStringArrayList in the CREATOR turns that back into null.
            parcel.writeStringList(supportedRegions)
            if (amount != null) {
                parcel.writeInt(1)
                parcel.writeDouble(amount)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeStringList(supportedNetworks)
            parcel.writeString(methodID)
            parcel.writeStringList(merchantCapabilities)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ApplePayData> = object : Parcelable.Creator<ApplePayData> {
                override fun createFromParcel(parcel: Parcel): ApplePayData {
                    // This order must mirror writeToParcel: three strings, the regions list, the
                    // amount marker and value, the networks list, the method id and the
                    // capabilities list.
                    return ApplePayData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.createStringArrayList()
                    )
                }

                override fun newArray(size: Int): Array<ApplePayData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
