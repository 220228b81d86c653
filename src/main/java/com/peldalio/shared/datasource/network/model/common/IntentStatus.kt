/*
 * Maps each intent status to a fixed status string and lets the enum travel through Android
 * parcels and kotlinx serialization. Parcels carry the constant's name, which the creator reads
 * back with valueOf.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
enum class IntentStatus(
    val status: String,
) : Parcelable {

    PROCESSED(status = "processed"),

    UNPROCESSED(status = "unprocessed"),

    TIME_EXPIRED(status = "timeExpired"),

    CLOSED(status = "closed");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Writes the constant's name, such as "TIME_EXPIRED", not its status string, because
        // createFromParcel rebuilds it with valueOf.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentStatus> =
            object : Parcelable.Creator<IntentStatus> {
                override fun createFromParcel(parcel: Parcel): IntentStatus {
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<IntentStatus?> {
                    return arrayOfNulls(size)
                }
            }

        fun from(status: String): IntentStatus {
            // Matches case-sensitively on the status string, so "timeExpired" gives TIME_EXPIRED,
            // while "TimeExpired" or any unknown string makes first throw NoSuchElementException.
            return entries.first { it.status == status }
        }
    }
}
