/*
 * Carries one fee with a per-language title, a value and an optional discount, through JSON and
 * through a Parcel. The Parcel constructor reads fields in the order writeToParcel writes them, so
 * both sides must change together.
 */
package com.peldalio.shared.datasource.network.model.fees

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.Language
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Mode NEVER leaves discount out of encoded JSON whenever it is null, its default.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class FeeItem(
    val title: Map<Language, String>? = null,
    val value: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val discount: DiscountItem? = null,
) : Parcelable {
    /**
     * Title reads as a 0 flag for null, else a count of Language and string pairs; duplicate keys
     * keep the last.
     */
    constructor(parcel: Parcel) : this(
        
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                // Values read from the parcel may be null and are stored as they are
                @Suppress("UNCHECKED_CAST")
                (0 until size).associate {
                    val key = Language.CREATOR.createFromParcel(parcel)
                    val value = parcel.readString()
                    key to value
                } as Map<Language, String>
            },
        parcel.readString(),
        if (parcel.readInt() != 0) parcelableCreator<DiscountItem>().createFromParcel(parcel) else null,
        
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.apply {
            // An empty title is written as flag 1 and count 0, so it reads back as an empty map
            // rather than null.
            if (title == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(title.size)
                title.forEach { (key, value) ->
                    key.writeToParcel(p0, p1)
                    writeString(value)
                }
            }
            
            
            writeString(value)
            // The flag tells the reader whether a DiscountItem body follows.
            if (discount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                discount.writeToParcel(p0, p1)
            }
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeeItem> {
            override fun createFromParcel(parcel: Parcel) = FeeItem(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FeeItem?>(size)
        }
    }
}
