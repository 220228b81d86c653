/*
 * Holds an optional status code and message that are parsed by kotlinx.serialization and copied
 * through a Parcel, where writeToParcel and Creator must both keep code before message.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val code: Int? = 0,
    val message: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A null code writes just one 0, which createFromParcel reads as absent; code = 5
            // writes 1 then 5. When left unset, code defaults to 0, not null.
            if (code != null) {
                writeInt(1)
            }
            writeInt(code ?: 0)
            writeString(message)
        }
    }

    class Creator : Parcelable.Creator<Status> {

        override fun createFromParcel(source: Parcel): Status {
            return Status(
                code = if (source.readInt() == 0) null else source.readInt(),
                message = source.readString()
            )
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Status> = Creator()
    }
}
