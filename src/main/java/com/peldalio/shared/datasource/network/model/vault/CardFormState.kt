/*
 * Holds whether a card form is valid, plus a state per field, and moves it across Android parcels
 * by hand. writeToParcel emits a validity flag, the map size, then each key and value in map
 * iteration order. Creator.createFromParcel reads them back in that same order, so any change to
 * one method must be mirrored in the other.
 */
package com.peldalio.shared.datasource.network.model.vault

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.peldalio.shared.securevault.fields.FieldType

import kotlinx.serialization.Serializable

@Serializable
public data class CardFormState(
    val isValid: Boolean,
    val fieldsState: Map<FieldType, CardFieldState>,
) : Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CardFormState> = Creator()
    }

    public class Creator : Parcelable.Creator<CardFormState> {
        override fun createFromParcel(parcel: Parcel): CardFormState {
            val isValid = parcel.readInt() != 0 // Read Boolean as Int
            val size = parcel.readInt()
            // A LinkedHashMap keeps the pairs in the order they were written, and size only
            // presizes it.
            val fieldsState = LinkedHashMap<FieldType, CardFieldState>(size)
            repeat(size) {
                // The key is read before its value, matching writeToParcel, because the parcel has
                // no field markers.
                val key = parcelableCreator<FieldType>().createFromParcel(parcel)
                val value = parcelableCreator<CardFieldState>().createFromParcel(parcel)
                fieldsState[key] = value
            }
            return CardFormState(isValid, fieldsState)
        }

        override fun newArray(size: Int): Array<CardFormState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(if (isValid) 1 else 0) // Write Boolean as Int
        // The count comes first so the reader knows how many pairs follow. For example, two fields
        // give the sequence 2, key1, value1, key2, value2.
        parcel.writeInt(fieldsState.size)
        fieldsState.forEach { (key, value) ->
            key.writeToParcel(parcel, flags)
            value.writeToParcel(parcel, flags)
        }
    }
}
