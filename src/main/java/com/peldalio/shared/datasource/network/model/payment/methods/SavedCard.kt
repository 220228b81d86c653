/*
 * Models a saved payment card that is decoded from JSON with kotlinx.serialization and passed
 * between Android components as a Parcelable. The secondary constructor reads fields in the same
 * order that writeToParcel writes them, and CREATOR sends all unparcelling through that
 * constructor.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName annotations map snake_case JSON keys to these properties, and type falls back to
 * SAVE_CARD when its key is absent.
 */
@Serializable
data class SavedCard(
    val id: String? = null,
    val brand: String? = null,
    @SerialName("last_4")
    val last4: String? = null,
    @SerialName("expiry_month")
    val expiryMonth: String? = null,
    @SerialName("expiry_year")
    val expiryYear: String? = null,
    val country: String? = null,
    val logo: String? = null,
    @SerialName("requires_cvv")
    val requireCvv: Boolean? = null,
    @SerialName("cvv_config")
    val cvvConfig: CvvConfig? = null,
    val bin: String? = null,
    val type: MethodType? = MethodType.SAVE_CARD,
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field by field, so adding or reordering a property in only
     * one of them shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then the boolean value as an int
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else parcelableCreator<CvvConfig>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else MethodType.CREATOR.createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(brand)
        parcel.writeString(last4)
        parcel.writeString(expiryMonth)
        parcel.writeString(expiryYear)
        parcel.writeString(country)
        parcel.writeString(logo)
        // A presence int comes first, with 0 meaning null, and the value follows only when
        // present: false writes 1 then 0, while null writes just 0.
        requireCvv.let {parcel.writeInt(if(it == null) 0 else 1); if(it !=null) parcel.writeInt(if (it) 1 else 0)}
        // cvvConfig and type use the same presence int before their own writeToParcel.
        cvvConfig.let {parcel.writeInt(if(it == null) 0 else 1);it?.writeToParcel(parcel,flags) }
        parcel.writeString(bin)
        type.let {parcel.writeInt(if(it==null) 0 else 1); it?.writeToParcel(parcel,flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedCard> {
            override fun createFromParcel(parcel: Parcel) = SavedCard(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SavedCard>(size)
        }
    }
}
