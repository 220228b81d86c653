/*
 * Lists the billing input field kinds. Each constant carries a JSON serial name for
 * kotlinx.serialization and a separate type string that from() matches. A parcel stores only the
 * constant's name, which CREATOR turns back into the constant with valueOf.
 */
package com.peldalio.shared.datasource.network.model.payment.billingfields

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InputFieldType(val type: String) : Parcelable {

    @SerialName("text")
    Text("charfield"),

    @SerialName("email")
    Email("emailfield"),

    @SerialName("phone_number")
    PhoneNumber("phonenumberfield"),

    @SerialName("date_field")
    Date("datefield"),

    @SerialName("number_field")
    Number("numberfield"),

    @SerialName("choice_field")
    Select("choicefield");

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant name is written, so a renamed constant no longer matches parcels that
        // hold the old name.
        dest.writeString(this.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InputFieldType> = object : Parcelable.Creator<InputFieldType> {
            override fun createFromParcel(parcel: Parcel): InputFieldType {
                // valueOf throws IllegalArgumentException for a name with no matching constant,
                // and !! throws if the string read is null.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<InputFieldType?> {
                return arrayOfNulls(size)
            }
        }

        // Matches the backend field type case-insensitively, falling back to Text
        fun from(type: String): InputFieldType {
            // Compares against type, not the serial name: from("EmailField") gives Email, but
            // from("email") matches nothing and falls back to Text.
            return InputFieldType.entries.firstOrNull {
                it.type.lowercase() == type.lowercase()
            } ?: Text
        }
    }
}
