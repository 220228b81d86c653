/*
 * A serializable style whose Parcelable form is written by hand. writeToParcel writes the 14
 * strings in constructor order, and CREATOR reads 14 back into the same positions. Nulls go
 * through writeString and readString and come back as null.
 */
package com.peldalio.sdk.android.model.embed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Style of the embedded form's inputs in one state (base, error or focus of EmbedInputStyle).
 */
@Serializable
data class EmbedInputViewStyle(
    val height: String? = null,
    val padding: String? = null,
    val background: String? = null,
    val borderRadius: String? = null,
    val boxShadow: String? = null,
    val borderStyle: String? = null,
    val borderColor: String? = null,
    val borderWidth: String? = null,
    val color: String? = null,
    val fontFamily: String? = null,
    val fontWeight: String? = null,
    val fontSize: String? = null,
    val fontSmoothing: String? = null,
    val lineHeight: String? = null,
) : Parcelable {
    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the constructor's; a new field has to be added here, to List(14)
        // and to the call below.
        listOf(height, padding, background, borderRadius, boxShadow, borderStyle, borderColor, borderWidth,
            color, fontFamily, fontWeight, fontSize, fontSmoothing, lineHeight).forEach(parcel::writeString)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmbedInputViewStyle> = object : Parcelable.Creator<EmbedInputViewStyle> {
            override fun createFromParcel(parcel: Parcel): EmbedInputViewStyle {
                // v[0] is height and v[13] is lineHeight, in the order writeToParcel used.
                val v = List(14) { parcel.readString() }
                return EmbedInputViewStyle(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13])
            }

            override fun newArray(size: Int): Array<EmbedInputViewStyle?> = arrayOfNulls(size)
        }
    }
}
