/*
 * Describes one billing input field, decoded from serialized data whose snake_case keys are mapped
 * by SerialName, and carried between Android components as a Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must change together.
 * Each nullable number, list or map is written as a 0/1 presence flag, followed by its contents
 * only when present.
 */
package com.peldalio.shared.datasource.network.model.payment.billingfields

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

@Serializable
data class InputField(
    val type: InputFieldType,
    val name: String?,
    var value: String?,
    val label: String?,
    @SerialName("max_length")
    val maxLength: Int?,
    @SerialName("is_required")
    val isRequired: Boolean,
    val optionsList: List<OptionItem>?,
    @SerialName("options")
    val optionsMap: Map<String, List<OptionItem>>?,
    val hint: String?,
    @SerialName("min_length")
    val minLength: Int?,
    @SerialName("read_only")
    val readOnly: Boolean,
    @SerialName("depends_on")
    val dependsOn: String?,
) : Parcelable {

    /**
     * Reads each field back in writeToParcel order. For example, a stored maxLength of 20 arrives
     * as 1 then 20, while null arrives as just 0.
     */
    constructor(parcel: Parcel) : this(
        type = InputFieldType.CREATOR.createFromParcel(parcel),
        name = parcel.readString(),
        value = parcel.readString(),
        label = parcel.readString(),
        maxLength = if (parcel.readInt() == 0) null else parcel.readInt(),
        isRequired = parcel.readInt() != 0,
        optionsList = if (parcel.readInt() == 0) null else {
            // Runs only after the presence flag was 1; the item count comes next, and each item is
            // read through OptionItem's creator.
            val size = parcel.readInt()
            val list = ArrayList<OptionItem>(size)
            for (i in 0 until size) {
                list.add(OptionItem.CREATOR.createFromParcel(parcel))
            }
            list
        },
        optionsMap = if (parcel.readInt() == 0) null else {
            // Each entry is stored as a key, a list size and that many items. LinkedHashMap keeps
            // the entries in the order they were written.
            val size = parcel.readInt()
            val map = LinkedHashMap<String?, List<OptionItem>>(size)
            for (i in 0 until size) {
                val key = parcel.readString()
                val listSize = parcel.readInt()
                val list = ArrayList<OptionItem>(listSize)
                for (j in 0 until listSize) {
                    list.add(OptionItem.CREATOR.createFromParcel(parcel))
                }
                map[key] = list
            }
            // readString returns a nullable key, so the map is built with nullable keys and then
            // cast to the declared non-null key type.
            @Suppress("UNCHECKED_CAST")
            map as Map<String, List<OptionItem>>
        },
        hint = parcel.readString(),
        minLength = if (parcel.readInt() == 0) null else parcel.readInt(),
        readOnly = parcel.readInt() != 0,
        dependsOn = parcel.readString(),
    )

    /**
     * A two-item optionsList is written as 1, 2 and then both items; a null one is written as just
     * 0. Booleans become 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        type.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(label)
        if (maxLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxLength)
        }
        parcel.writeInt(if (isRequired) 1 else 0)
        if (optionsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(optionsList.size)
            for (item in optionsList) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (optionsMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1) // writing non-null state
            parcel.writeInt(optionsMap.size) // writing the size of the map

            // Iterating over the map and writing each entry
            for ((key, list) in optionsMap) {
                parcel.writeString(key) // writing map key
                parcel.writeInt(list.size) // writing list size
                for (item in list) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(hint)
        if (minLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minLength)
        }
        parcel.writeInt(if (readOnly) 1 else 0)
        parcel.writeString(dependsOn)
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * JvmField exposes CREATOR as a static field, which is where Android looks for a Parcelable's
     * creator.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputField> = Creator()
    }

    /**
     * Rebuilds instances through the Parcel constructor and allocates typed arrays for batch
     * unparceling.
     */
    class Creator : Parcelable.Creator<InputField> {
        override fun createFromParcel(parcel: Parcel): InputField {
            return InputField(parcel)
        }

        override fun newArray(size: Int): Array<InputField?> {
            return arrayOfNulls(size)
        }
    }
}
