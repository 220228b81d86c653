/*
 * Models the states a payment intent can be in, as a sealed hierarchy that kotlinx.serialization
 * decodes polymorphically and that each variant also parcels by hand. Variants with data write
 * their fields in a fixed order, marking each nullable value with an int flag, and their companion
 * CREATOR reads them back in that same order. Writer and reader must therefore always change
 * together. Object variants write one marker int that their CREATOR reads and discards before
 * returning the singleton. Nested values are written by their own writeToParcel and read back
 * through their CREATOR or through parcelableCreator, so those types must consume exactly what
 * they wrote.
 */
package com.peldalio.shared.datasource.network.model.payment

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.billingfields.InputField
import com.peldalio.shared.datasource.network.model.payment.billingfields.InputFieldType
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlan
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class IntentStateDetails : Parcelable {

    /**
     * Card tokenization info plus optional billing and shipping field lists; any of the three may
     * be absent.
     */
    @Serializable
    @SerialName("form_fields")
    data class FormFields(
        val tokenizeCardInfo: TokenizeCardInfo? = null,
        val billingFields: List<InputField>? = null,
        val shippingFields: List<InputField>? = null,
    ) : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A flag of 0 means null and 1 means present. The reader only tests for 0, so any
            // other value is taken as present.
            if (tokenizeCardInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                tokenizeCardInfo.writeToParcel(parcel, flags)
            }

            // Lists are written as a presence flag, then the size, then the items
            if (billingFields == null) {
                // A null list (flag 0) stays distinct from an empty list (flag 1, size 0), and the
                // reader restores the same distinction.
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(billingFields.size)
                billingFields.forEach { it.writeToParcel(parcel, flags) }
            }

            if (shippingFields == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(shippingFields.size)
                shippingFields.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        companion object CREATOR : Parcelable.Creator<FormFields> {
            override fun createFromParcel(parcel: Parcel): FormFields {
                val tokenizeCardInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    // parcelableCreator looks up TokenizeCardInfo's CREATOR. It must read exactly
                    // as many values as TokenizeCardInfo.writeToParcel wrote, or the billing flag
                    // that follows is read from the wrong position.
                    parcelableCreator<TokenizeCardInfo>().createFromParcel(parcel)
                }

                val billingFields = if (parcel.readInt() == 0) {
                    null
                } else {
                    // List(n) runs the lambda n times in index order, so a size of 2 reads two
                    // InputFields back to back, matching the forEach order on write. A negative
                    // size read from a corrupted parcel makes the List constructor throw.
                    List(parcel.readInt()) {
                        InputField.CREATOR.createFromParcel(parcel)
                    }
                }

                // Shipping is read after billing because it was written after billing; swapping
                // these blocks on only one side would misread both lists.
                val shippingFields = if (parcel.readInt() == 0) {
                    null
                } else {
                    List(parcel.readInt()) {
                        InputField.CREATOR.createFromParcel(parcel)
                    }
                }

                // The result is rebuilt from the three values read above, in the order they were
                // written.
                return FormFields(
                    tokenizeCardInfo = tokenizeCardInfo,
                    billingFields = billingFields,
                    shippingFields = shippingFields,
                )
            }

            override fun newArray(size: Int): Array<FormFields?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries a required IntentMethods, so it is written without a presence flag.
     */
    @Serializable
    @SerialName("method_selection")
    data class MethodSelection(
        val methods: IntentMethods,
    ) : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // No null check is needed because methods is non-nullable; IntentMethods.CREATOR reads
            // it back directly.
            methods.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<MethodSelection> {
            override fun createFromParcel(parcel: Parcel): MethodSelection {
                return MethodSelection(methods = IntentMethods.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<MethodSelection?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds optional native pay data; unlike the other variants, it relies on the platform's own
     * null handling.
     */
    @Serializable
    @SerialName("native_pay")
    data class NativePay(
        val nativePayData: NativePayData?,
    ) : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable records the class name and content, or a null marker for null, so no
            // separate presence int is written here.
            parcel.writeParcelable(nativePayData, flags)
        }

        companion object CREATOR : Parcelable.Creator<NativePay> {
            override fun createFromParcel(parcel: Parcel): NativePay {
                // The class loader of NativePay resolves the class name written by
                // writeParcelable. If the marker was null, the result is null, which the nullable
                // field accepts.
                val nativePayData = parcel.readParcelable<NativePayData>(NativePay::class.java.classLoader)
                return NativePay(nativePayData = nativePayData)
            }

            override fun newArray(size: Int): Array<NativePay?> = arrayOfNulls(size)
        }
    }

    /**
     * A URL plus an optional render strategy.
     */
    @Serializable
    @SerialName("url_to_render")
    data class UrlToRender(
        val url: String?,
        val renderStrategy: RenderStrategy?,
    ) : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString handles null itself, and readString returns null for it, so the URL
            // needs no presence flag.
            parcel.writeString(url)
            if (renderStrategy == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                renderStrategy.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<UrlToRender> {
            override fun createFromParcel(parcel: Parcel): UrlToRender {
                val url = parcel.readString()
                val renderStrategy = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The RenderStrategy creator must read exactly the values RenderStrategy
                    // wrote, since nothing follows in this variant.
                    parcelableCreator<RenderStrategy>().createFromParcel(parcel)
                }
                return UrlToRender(
                    url = url,
                    renderStrategy = renderStrategy,
                )
            }

            override fun newArray(size: Int): Array<UrlToRender?> = arrayOfNulls(size)
        }
    }

    /**
     * A failed transaction with optionally recommended payment methods.
     */
    @Serializable
    @SerialName("transaction_failed")
    data class TransactionFailed(
        val recommendedMethods: IntentMethods?,
    ) : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (recommendedMethods == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                recommendedMethods.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<TransactionFailed> {
            override fun createFromParcel(parcel: Parcel): TransactionFailed {
                // Mirrors the flag written by writeToParcel: 0 yields null, otherwise the methods
                // are read through IntentMethods.CREATOR.
                val recommendedMethods = if (parcel.readInt() == 0) {
                    null
                } else {
                    IntentMethods.CREATOR.createFromParcel(parcel)
                }
                return TransactionFailed(recommendedMethods = recommendedMethods)
            }

            override fun newArray(size: Int): Array<TransactionFailed?> = arrayOfNulls(size)
        }
    }

    /**
     * A singleton carrying no data; the single int written exists only as a marker and its value
     * is ignored on read.
     */
    @Serializable
    data object TransactionWaitingUserAction : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionWaitingUserAction> {
            override fun createFromParcel(parcel: Parcel): TransactionWaitingUserAction {
                // The marker int is read and discarded so the parcel position advances by what
                // writeToParcel wrote.
                parcel.readInt()
                return TransactionWaitingUserAction
            }

            override fun newArray(size: Int): Array<TransactionWaitingUserAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    data object IntentForm : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntentForm> {
            override fun createFromParcel(parcel: Parcel): IntentForm {
                parcel.readInt()
                return IntentForm
            }

            override fun newArray(size: Int): Array<IntentForm?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    data object IntentProcessed : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntentProcessed> {
            override fun createFromParcel(parcel: Parcel): IntentProcessed {
                parcel.readInt()
                return IntentProcessed
            }

            override fun newArray(size: Int): Array<IntentProcessed?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    data object CardIntentSuccessful : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardIntentSuccessful> {
            override fun createFromParcel(parcel: Parcel): CardIntentSuccessful {
                parcel.readInt()
                return CardIntentSuccessful
            }

            override fun newArray(size: Int): Array<CardIntentSuccessful?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    data object CardIntentFailed : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardIntentFailed> {
            override fun createFromParcel(parcel: Parcel): CardIntentFailed {
                parcel.readInt()
                return CardIntentFailed
            }

            override fun newArray(size: Int): Array<CardIntentFailed?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    data object Processing : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Processing> {
            override fun createFromParcel(parcel: Parcel): Processing {
                parcel.readInt()
                return Processing
            }

            override fun newArray(size: Int): Array<Processing?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A CVV prompt for a saved card: a required input field and the optional token data of that
     * card.
     */
    @Serializable
    @SerialName("saved_card_cvv")
    data class SavedCardCVV(
        val cvvField: InputField,
        val cardTokenData: CardTokenData?,
    ) : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The CVV field is written first and without a flag because it is non-nullable; the
            // token data follows behind a presence flag.
            cvvField.writeToParcel(parcel, flags)
            if (cardTokenData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                cardTokenData.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<SavedCardCVV> {
            /**
             * Builds a SavedCardCVV with a text input keyed "cvv" and labelled "CVV", paired with
             * the given token data. The InputField arguments are positional, so they depend on its
             * constructor order; swapping two arguments of the same type would still compile.
             */
            fun getDefaultCVVField(cardTokenDate: CardTokenData): SavedCardCVV {
                return SavedCardCVV(
                    cvvField = InputField(
                        InputFieldType.Text,
                        "cvv",
                        null,
                        "CVV",
                        4,
                        true,
                        null,
                        null,
                        null,
                        3,
                        false,
                        null,
                    ),
                    cardTokenData = cardTokenDate,
                )
            }

            override fun createFromParcel(parcel: Parcel): SavedCardCVV {
                // Read before the token flag to match the write order in writeToParcel.
                val cvvField = InputField.CREATOR.createFromParcel(parcel)
                val cardTokenData = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<CardTokenData>().createFromParcel(parcel)
                }
                return SavedCardCVV(
                    cvvField = cvvField,
                    cardTokenData = cardTokenData,
                )
            }

            override fun newArray(size: Int): Array<SavedCardCVV?> = arrayOfNulls(size)
        }
    }

    /**
     * Optional list of installment plans, parcelled with the same flag, size and items layout as
     * the lists in FormFields.
     */
    @Serializable
    @SerialName("installment_plans")
    data class InstallmentPlans(
        val installmentPlans: List<InstallmentPlan>?,
    ) : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (installmentPlans == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size is written before the items so the reader knows how many
                // InstallmentPlan creators to call.
                parcel.writeInt(installmentPlans.size)
                installmentPlans.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        companion object CREATOR : Parcelable.Creator<InstallmentPlans> {
            override fun createFromParcel(parcel: Parcel): InstallmentPlans {
                val plans = if (parcel.readInt() == 0) {
                    null
                } else {
                    // For example, flag 1 then size 3 makes three consecutive InstallmentPlan
                    // reads, while flag 0 yields null without reading a size.
                    List(parcel.readInt()) { InstallmentPlan.CREATOR.createFromParcel(parcel) }
                }
                return InstallmentPlans(installmentPlans = plans)
            }

            override fun newArray(size: Int): Array<InstallmentPlans?> = arrayOfNulls(size)
        }
    }

    /**
     * Same marker-int scheme as the other data objects.
     */
    @Serializable
    data object Closed : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Closed> {
            override fun createFromParcel(parcel: Parcel): Closed {
                parcel.readInt()
                return Closed
            }

            override fun newArray(size: Int): Array<Closed?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same marker-int scheme; its CREATOR must keep reading the one int written here.
     */
    @Serializable
    data object Expired : IntentStateDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Expired> {
            override fun createFromParcel(parcel: Parcel): Expired {
                parcel.readInt()
                return Expired
            }

            override fun newArray(size: Int): Array<Expired?> {
                return arrayOfNulls(size)
            }
        }
    }
}
