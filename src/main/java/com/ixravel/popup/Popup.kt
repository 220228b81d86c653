/*
 * Holds one popup's action type and value, button label, label and image URI, read by Gson from
 * hyphenated JSON keys. It implements Parcelable by hand so it can travel between Android
 * components.
 */
package com.ixravel.popup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class Popup(
    @SerializedName(value = "action-type")
    public val actionType: String?,
    @SerializedName(value = "action-value")
    public val actionValue: String?,
    @SerializedName(value = "button-label")
    public val buttonLabel: String?,
    @SerializedName(value = "label")
    public val label: String?,
    @SerializedName(value = "image-uri")
    public val imageUri: String?,
) : Parcelable {
    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so the two must change together. Null strings round-trip as null.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionType)
        dest.writeString(actionValue)
        dest.writeString(buttonLabel)
        dest.writeString(label)
        dest.writeString(imageUri)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Popup> = object : Parcelable.Creator<Popup> {
            public override fun createFromParcel(source: Parcel): Popup = Popup(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
            )

            // The array starts all null and is filled by whoever unparcels a Popup array.
            public override fun newArray(size: Int): Array<Popup?> = Array(size) { null }
        }
    }
}
