/*
 * Carries the body of a form-submission request, serialized to JSON under snake_case keys and also
 * passed between Android components as a hand-written Parcelable. writeToParcel and CREATOR must
 * stay in step: the nested form first, then the installment ID, then the issuer code.
 */
package com.peldalio.shared.datasource.network.model.payment

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault NEVER leaves the two optional IDs out of the JSON while they hold their null
 * default.
 */
@Serializable
public data class SubmitFormRequest(
    @SerialName(value = "native_form") public val nativeForm: NativeFormRequest,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @SerialName(value = "installment_id") public val installmentPlanID: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @SerialName(value = "issuer_code") public val issuerCode: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        nativeForm.writeToParcel(dest, flags)
        dest.writeString(installmentPlanID)
        dest.writeString(issuerCode)
    }

    public companion object CREATOR : Parcelable.Creator<SubmitFormRequest> {
        override fun createFromParcel(parcel: Parcel): SubmitFormRequest {
            // Reads the fields in exactly the order writeToParcel wrote them.
            return SubmitFormRequest(
                parcelableCreator<NativeFormRequest>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubmitFormRequest?> {
            return arrayOfNulls(size)
        }
    }
}
