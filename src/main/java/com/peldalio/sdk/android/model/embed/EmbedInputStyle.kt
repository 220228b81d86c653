/*
 * Holds optional base, error and focus input styles for kotlinx serialization and Android
 * parcelling. writeToParcel emits, per field in order base, error, focus, an int flag of 0 for
 * null or 1 followed by that style's parcel data; CREATOR.createFromParcel reads the same sequence
 * back, so both must keep one field order.
 */
package com.peldalio.sdk.android.model.embed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class EmbedInputStyle(
    val base: EmbedInputViewStyle? = null,
    val error: EmbedInputViewStyle? = null,
    val focus: EmbedInputViewStyle? = null,
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * With only error set, the parcel holds 0, then 1 and the error style's data, then 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (base == null) writeInt(0) else {
            writeInt(1)
            base.writeToParcel(out, flags)
        }
        if (error == null) writeInt(0) else {
            writeInt(1)
            error.writeToParcel(out, flags)
        }
        if (focus == null) writeInt(0) else {
            writeInt(1)
            focus.writeToParcel(out, flags)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmbedInputStyle> =
            object : Parcelable.Creator<EmbedInputStyle> {
                override fun createFromParcel(parcel: Parcel): EmbedInputStyle = with(parcel) {
                    // A flag of 0 yields null and skips the nested read, while any other value
                    // reads a nested style.
                    val baseStyle = if (readInt() == 0) null else EmbedInputViewStyle.CREATOR.createFromParcel(parcel)
                    val errorStyle = if (readInt() == 0) null else EmbedInputViewStyle.CREATOR.createFromParcel(parcel)
                    val focusStyle = if (readInt() == 0) null else EmbedInputViewStyle.CREATOR.createFromParcel(parcel)
                    return EmbedInputStyle(baseStyle, errorStyle, focusStyle)
                }

                override fun newArray(size: Int): Array<EmbedInputStyle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
