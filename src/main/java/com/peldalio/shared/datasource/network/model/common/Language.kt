/*
 * Maps each supported language to its ISO code, for JSON through kotlinx serialization and for
 * Android parcels. Unknown codes fall back to English, but a parcel carries the constant's name,
 * not the code. So the two paths must stay separate: a code such as "fr" must never reach valueOf.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Language(
    val isoCode: String,
) : Parcelable {

    /**
     * SerialName makes JSON carry the ISO code, such as "ar", instead of the constant name ARABIC.
     */
    @SerialName("ar")
    ARABIC(isoCode = "ar"),

    @SerialName("en")
    ENGLISH(isoCode = "en"),

    @SerialName("fr")
    FRENCH(isoCode = "fr"),
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Language> =
            object : Parcelable.Creator<Language> {
                override fun createFromParcel(parcel: Parcel): Language {
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Language?> {
                    return arrayOfNulls(size)
                }
            }

        fun fromIsoCode(isoCode: String): Language {
            // Lookups are case-sensitive and never fail: "fr" gives FRENCH, while "FR" or "de"
            // both fall back to ENGLISH.
            return entries
                .firstOrNull { it.isoCode == isoCode }
                ?: ENGLISH
        }
    }
}
