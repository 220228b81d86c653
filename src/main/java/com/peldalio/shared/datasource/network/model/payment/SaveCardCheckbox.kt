/*
 * Carries two optional Boolean flags that are read from JSON through kotlinx.serialization and
 * written to and rebuilt from an Android Parcel. writeToParcel and Creator.createFromParcel must
 * both handle mandatory first and then show, with each field taking one int when null and two when
 * set.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class SaveCardCheckbox(
    val mandatory: Boolean? = null,
    val show: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a 0/1 presence marker
        if (mandatory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A set Boolean is stored as 1 or 0, so mandatory = true with show = null writes 1, 1,
            // 0.
            parcel.writeInt(if (mandatory) 1 else 0)
        }
        if (show == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (show) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<SaveCardCheckbox> {

        override fun createFromParcel(source: Parcel): SaveCardCheckbox {
            // Named arguments are evaluated in the order written, so mandatory's two reads come
            // before show's.
            return SaveCardCheckbox(
                mandatory = if (source.readInt() == 0) null else source.readInt() != 0,
                show = if (source.readInt() == 0) null else source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<SaveCardCheckbox?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveCardCheckbox> = Creator()
    }
}
