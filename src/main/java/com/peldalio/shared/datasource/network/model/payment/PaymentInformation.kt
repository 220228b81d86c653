package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.BrandSettingsData
import com.peldalio.shared.datasource.network.model.common.IntentState
import com.peldalio.shared.datasource.network.model.payment.methods.SavedCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentInformation(
    @SerialName("intent_sdk_state")
    val intentSdkState: IntentState? = null,
    @SerialName("selected_method")
    val selectedMethod: String? = null,
    @SerialName("next_action")
    val nextAction: String? = null,
    val intent: PaymentIntent? = null,
    @SerialName("saved_cards")
    val savedCards: List<SavedCard>? = null,
    val wallet: Double? = null,
    @SerialName("brand_settings")
    val brandSettings: BrandSettingsData? = null,
    @SerialName("action_data")
    val actionData: IntentActionData? = null,
    @SerialName("last_used_method")
    val lastUsedMethod: LastUsedMethod? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInformation> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentInformation> {
        override fun createFromParcel(parcel: Parcel): PaymentInformation {
            // A zero flag yields null without reading further, and a nonzero flag hands the
            // following bytes to that type's CREATOR.
            return PaymentInformation(
                intentSdkState = parcel.readInt().takeIf { it != 0 }?.let { IntentState.CREATOR.createFromParcel(parcel) },
                selectedMethod = parcel.readString(),
                nextAction = parcel.readString(),
                intent = parcel.readInt().takeIf { it != 0 }?.let { PaymentIntent.CREATOR.createFromParcel(parcel) },
                savedCards = parcel.readInt().takeIf { it != 0 }?.let {
                    val list = mutableListOf<SavedCard>()
                    repeat(parcel.readInt()) { list.add(SavedCard.CREATOR.createFromParcel(parcel)) }
                    list
                },
                wallet = parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                brandSettings = parcel.readInt().takeIf { it != 0 }?.let { BrandSettingsData.CREATOR.createFromParcel(parcel) },
                actionData = parcel.readInt().takeIf { it != 0 }?.let { IntentActionData.CREATOR.createFromParcel(parcel) },
                lastUsedMethod = parcel.readInt().takeIf { it != 0 }?.let { LastUsedMethod.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<PaymentInformation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, with each nullable object preceded by a 1/0 presence
     * flag. createFromParcel must read in exactly this order, or every later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            intentSdkState?.also {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            // writeString encodes null itself, so the two strings carry no presence flag.
            writeString(selectedMethod)
            writeString(nextAction)
            intent?.also {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            // The layout is flag, count, then each card, so an empty list (1, 0) reads back as an
            // empty list rather than null.
            savedCards?.also {
                writeInt(1)
                writeInt(it.size)
                it.forEach { card -> card.writeToParcel(parcel, flags) }
            } ?: writeInt(0)
            // A flag is needed because writeDouble cannot express null.
            wallet?.also {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            brandSettings?.also {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            actionData?.also {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            lastUsedMethod?.also {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
        }
    }
}
