/*
 * Holds optional button styling values as strings, which kotlinx.serialization can decode and
 * Android can pass between components as a Parcelable. writeToParcel writes all fifteen fields in
 * declaration order, and Creator.createFromParcel reads them back by position into the
 * constructor, so both lists must keep the same order. CREATOR exposes that Creator where the
 * framework expects it.
 */
package com.peldalio.sdk.android.model.embed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the decoded input leave that style unset.
 */
@Serializable
data class EmbedButtonViewStyle(
    val color: String? = null,
    val fontFamily: String? = null,
    val fontWeight: String? = null,
    val fontSize: String? = null,
    val fontSmoothing: String? = null,
    val lineHeight: String? = null,
    val textTransform: String? = null,
    val letterSpacing: String? = null,
    val background: String? = null,
    val padding: String? = null,
    val borderRadius: String? = null,
    val boxShadow: String? = null,
    val borderStyle: String? = null,
    val borderColor: String? = null,
    val borderWidth: String? = null,
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // writeString accepts null and readString returns it back, so unset styles round-trip as
        // null.
        parcel.writeString(color)
        parcel.writeString(fontFamily)
        parcel.writeString(fontWeight)
        parcel.writeString(fontSize)
        parcel.writeString(fontSmoothing)
        parcel.writeString(lineHeight)
        parcel.writeString(textTransform)
        parcel.writeString(letterSpacing)
        parcel.writeString(background)
        parcel.writeString(padding)
        parcel.writeString(borderRadius)
        parcel.writeString(boxShadow)
        parcel.writeString(borderStyle)
        parcel.writeString(borderColor)
        parcel.writeString(borderWidth)
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<EmbedButtonViewStyle> {
        // Fields are read in the same order as writeToParcel writes them.
        override fun createFromParcel(parcel: Parcel): EmbedButtonViewStyle = EmbedButtonViewStyle(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * The framework fills these null slots with instances after creating the array.
         */
        override fun newArray(size: Int): Array<EmbedButtonViewStyle?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<EmbedButtonViewStyle> = Creator()
    }
}
