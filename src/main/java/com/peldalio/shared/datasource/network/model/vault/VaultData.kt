package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the data for a vault.
 *
 * This data class is used to model the information associated with a vault. It implements
 * [Parcelable] to allow the object to be easily passed between Android components (such as
 * Activities or Fragments) and [Serializable] to support JSON serialization/deserialization
 * via Kotlinx Serialization.
 *
 * @property firstSixDigits Nullable string representing the first six digits of the card stored in the vault.
 * @property lastFourDigits Nullable string representing the last four digits of the card stored in the vault.
 * @property cardScheme Nullable string indicating the card scheme used in the vault (e.g., Visa, MasterCard).
 * @property cardHolderName Nullable string representing the name of the card holder.
 * @property expiryYear Nullable string representing the expiry year of the card.
 * @property expiryMonth Nullable string representing the expiry month of the card.
 * @property isLive Nullable boolean indicating whether the card is a live (active) card or a test card.
 * @property accessToken Nullable string representing the access token associated with the vault.
 * @property cardToken Nullable string representing the unique token for the card in the vault.
 * @property cvv Nullable string representing the CVV of the card stored in the vault.
 * @property saveCard Nullable boolean indicating whether the card should be saved in the vault.
 * @property fingerprint Nullable string representing the fingerprint of the card.
 */
@Serializable
data class VaultData(
        @SerialName("first_six_digits") val firstSixDigits: String? = null,
        @SerialName("last_four_digits") val lastFourDigits: String? = null,
        @SerialName("card_scheme") val cardScheme: String? = null,
        @SerialName("card_holder_name") val cardHolderName: String? = null,
        @SerialName("expiry_year") val expiryYear: String? = null,
        @SerialName("expiry_month") val expiryMonth: String? = null,
        @SerialName("is_live") val isLive: Boolean? = null,
        @SerialName("access_token") val accessToken: String? = null,
        @SerialName("card_token") val cardToken: String? = null,
        val cvv: String? = null,
        @SerialName("save_card") val saveCard: Boolean? = null,
        val fingerprint: String? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The ten strings go through writeString, which keeps null distinct from an empty string; the
     * two Booleans use the presence-flag encoding instead.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstSixDigits)
        out.writeString(lastFourDigits)
        out.writeString(cardScheme)
        out.writeString(cardHolderName)
        out.writeString(expiryYear)
        out.writeString(expiryMonth)
        // Nullable booleans are written as a presence flag followed by the value
        isLive?.let { out.writeInt(1).let { out.writeInt(if (isLive) 1 else 0) } }
                ?: out.writeInt(0)
        out.writeString(accessToken)
        out.writeString(cardToken)
        out.writeString(cvv)
        // Same two-int encoding as isLive: 0 means null, otherwise 1 then the value, so true is
        // written as 1,1, false as 1,0 and null as a single 0.
        saveCard?.let { out.writeInt(1).let { out.writeInt(if (saveCard) 1 else 0) } }
                ?: out.writeInt(0)

        // Fingerprint is written last, after saveCard's one or two ints, so it is read correctly
        // only if createFromParcel consumes the same number of ints for saveCard.
        out.writeString(fingerprint)
    }

    class Creator : Parcelable.Creator<VaultData> {
        override fun createFromParcel(parcel: Parcel): VaultData {
            // Fields are read back in exactly the order writeToParcel wrote them, since a Parcel
            // has no field names; adding, removing or reordering a field must be done identically
            // on both sides or every later read shifts.
            return VaultData(
                    firstSixDigits = parcel.readString(),
                    lastFourDigits = parcel.readString(),
                    cardScheme = parcel.readString(),
                    cardHolderName = parcel.readString(),
                    expiryYear = parcel.readString(),
                    expiryMonth = parcel.readString(),
                    isLive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    accessToken = parcel.readString(),
                    cardToken = parcel.readString(),
                    cvv = parcel.readString(),
                    saveCard = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    fingerprint = parcel.readString(),
            )
        }

        /**
         * Array slots start as null, which is why the element type is VaultData?.
         */
        override fun newArray(size: Int): Array<VaultData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android locates the creator through a static CREATOR field; JvmField exposes it as a
         * plain static field rather than a companion getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VaultData> = Creator()
    }
}
