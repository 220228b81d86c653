/*
 * Holds optional base, hover and focus button styles for kotlinx serialization and Android
 * parcelling. writeToParcel and CREATOR.createFromParcel share one layout: for each field in the
 * order base, hover, focus, an int flag (0 for null, 1 present) then, when present, that style's
 * own parcel data, so the two sides must change together.
 */
package com.peldalio.sdk.android.model.embed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class EmbedButtonStyle(
    val base: EmbedButtonViewStyle? = null,
    val hover: EmbedButtonViewStyle? = null,
    val focus: EmbedButtonViewStyle? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The flag tells the reader whether to call the nested creator; with only hover set the parcel
     * holds 0, then 1 plus hover's data, then 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (base == null) writeInt(0) else {
            writeInt(1)
            base.writeToParcel(out, flags)
        }
        if (hover == null) writeInt(0) else {
            writeInt(1)
            hover.writeToParcel(out, flags)
        }
        if (focus == null) writeInt(0) else {
            writeInt(1)
            focus.writeToParcel(out, flags)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmbedButtonStyle> =
            object : Parcelable.Creator<EmbedButtonStyle> {
                override fun createFromParcel(parcel: Parcel): EmbedButtonStyle = with(parcel) {
                    // Any nonzero flag counts as present; reading out of the writer's order would
                    // hand later fields the wrong bytes.
                    val baseStyle = if (readInt() == 0) null else EmbedButtonViewStyle.CREATOR.createFromParcel(parcel)
                    val hoverStyle = if (readInt() == 0) null else EmbedButtonViewStyle.CREATOR.createFromParcel(parcel)
                    val focusStyle = if (readInt() == 0) null else EmbedButtonViewStyle.CREATOR.createFromParcel(parcel)
                    return EmbedButtonStyle(baseStyle, hoverStyle, focusStyle)
                }

                override fun newArray(size: Int): Array<EmbedButtonStyle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
