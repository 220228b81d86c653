/*
 * Holds the payment-session response decoded from JSON, with its snake_case keys mapped through
 * SerialName, and lets it travel between Android components as a Parcelable that is written and
 * read by hand. writeToParcel and Creator.createFromParcel must stay in step: each nullable field
 * except the two strings is stored as a 1/0 presence int followed by its value, in the same field
 * order. getIntentStateDetails turns intentSdkState into an IntentStateDetails, pulling what each
 * state needs from actionData, selectedMethod or nextAction. getRedirectStrategy maps nextAction
 * onto a RenderStrategy.
 */
package com.peldalio.shared.datasource.network.model.payment
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.BrandSettingsData
import com.peldalio.shared.datasource.network.model.common.IntentState
import com.peldalio.shared.datasource.network.model.payment.methods.SavedCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.peldalio.shared.datasource.network.model.payment.installment.getInstallmentPlans
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.toPaymentMethods
import com.peldalio.shared.util.DefaultLogManager

/**
 * Every field defaults to null, so a response missing any key still decodes, and the parcel format
 * below treats each field as independently nullable.
 */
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
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInformation> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentInformation> {
        /**
         * Arguments are evaluated top to bottom, which is what keeps the reads in the same order
         * as writeToParcel writes them. A presence int of 0 yields null and any other value leads
         * to reading the value. The strings carry no flag because Parcel.readString gives back
         * null for a string written as null.
         */
        override fun createFromParcel(parcel: Parcel): PaymentInformation {
            return PaymentInformation(
                intentSdkState = parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<IntentState>().createFromParcel(parcel) },
                selectedMethod = parcel.readString(),
                nextAction = parcel.readString(),
                intent = parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<PaymentIntent>().createFromParcel(parcel) },
                savedCards = parcel.readInt().takeIf { it != 0 }?.let {
                    val list = mutableListOf<SavedCard>()
                    // The count comes first, then that many cards. A list of two cards is stored
                    // as 1, 2, card, card. An empty list is stored as 1, 0 and comes back as an
                    // empty list, while a null list is a single 0 and comes back as null.
                    repeat(parcel.readInt()) { list.add(SavedCard.CREATOR.createFromParcel(parcel)) }
                    list
                },
                wallet = parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                brandSettings = parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<BrandSettingsData>().createFromParcel(parcel) },
                actionData = parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<IntentActionData>().createFromParcel(parcel) },
                lastUsedMethod = parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<LastUsedMethod>().createFromParcel(parcel) }
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays. The slots stay null until the
         * caller fills them.
         */
        override fun newArray(size: Int): Array<PaymentInformation?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding, removing or reordering a write here must be mirrored in createFromParcel. Otherwise
     * every later read shifts and decodes the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            intentSdkState?.also {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            writeString(selectedMethod)
            writeString(nextAction)
            intent?.also {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            savedCards?.also {
                writeInt(1)
                // The size goes before the elements so the reader knows how many cards to read.
                writeInt(it.size)
                it.forEach { card -> card.writeToParcel(parcel, flags) }
            } ?: writeInt(0)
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

/**
 * Returns null for a null or unlisted state. It also returns null from SAVED_CARD_CVV when
 * cardTokenData is missing, and from NATIVE_PAY when selectedMethod or the native payment data is
 * missing, so callers must handle null for states they might expect to succeed.
 */
fun PaymentInformation.getIntentStateDetails(): IntentStateDetails? {
    return when (this.intentSdkState) {

        IntentState.CLOSED -> {
            DefaultLogManager.debug("Handling state: CLOSED", tag = "IntentState")
            IntentStateDetails.Closed
        }

        IntentState.METHOD_SELECTION -> {
            val paymentMethods = this.toPaymentMethods()
            DefaultLogManager.debug("Handling state: METHOD_SELECTION, PaymentMethods: $paymentMethods", tag = "IntentState")
            IntentStateDetails.MethodSelection(paymentMethods)
        }

        IntentState.INTENT_FORM -> {
            DefaultLogManager.debug("Handling state: INTENT_FORM", tag = "IntentState")
            IntentStateDetails.IntentForm
        }

        IntentState.INTENT_PROCESSED -> {
            DefaultLogManager.debug("Handling state: INTENT_PROCESSED", tag = "IntentState")
            IntentStateDetails.IntentProcessed
        }

        IntentState.TRANSACTION_WAITING_USER_ACTION -> {
            DefaultLogManager.debug("Handling state: TRANSACTION_WAITING_USER_ACTION", tag = "IntentState")
            IntentStateDetails.TransactionWaitingUserAction
        }

        IntentState.TRANSACTION_FAILED -> {
            // If actionData carries no payment methods, TransactionFailed receives null rather
            // than an empty IntentMethods.
            val recommendedMethods = this.actionData?.paymentMethods?.toPaymentMethods(null)
            DefaultLogManager.debug("Handling state: TRANSACTION_FAILED, RecommendedMethods: $recommendedMethods", tag = "IntentState")
            IntentStateDetails.TransactionFailed(recommendedMethods?.let { IntentMethods(paymentMethods = it) })
        }

        IntentState.EXPIRED -> {
            DefaultLogManager.debug("Handling state: EXPIRED", tag = "IntentState")
            IntentStateDetails.Expired
        }

        IntentState.FORM_FIELDS -> {
            // Card tokenization info is passed on only when it has an access token; otherwise the
            // form gets null in its place.
            val tokenizeCardInfo =
                this.actionData?.formFields?.tokenizeCardInfo?.takeIf { it.accessToken != null }
            val billingFields = this.actionData?.getBillingFields()
            val shippingFields = this.actionData?.getShippingFields()

            DefaultLogManager.debug(
                "Handling state: FORM_FIELDS, TokenizeCardInfo: $tokenizeCardInfo, BillingFields: $billingFields, ShippingFields: $shippingFields",
                tag = "IntentState"
            )

            IntentStateDetails.FormFields(
                tokenizeCardInfo = tokenizeCardInfo,
                billingFields = billingFields,
                shippingFields = shippingFields
            )
        }

        IntentState.URL_TO_RENDER -> {
            // The redirect URL wins over iframeUrl. When both are absent, url is null, but an
            // UrlToRender is still returned.
            val url = this.actionData?.redirect?.redirectUrl ?: this.actionData?.iframeUrl
            DefaultLogManager.debug(
                "Handling state: URL_TO_RENDER, URL: $url, RenderStrategy: ${this.getRedirectStrategy()}",
                tag = "IntentState"
            )
            // getRedirectStrategy depends only on nextAction, so calling it again here gives the
            // same value that was logged.
            IntentStateDetails.UrlToRender(url = url, renderStrategy = getRedirectStrategy())
        }

        IntentState.SAVED_CARD_CVV -> {
            // A missing cardTokenData makes the whole function return null for this state, with
            // nothing logged.
            this.actionData?.cardTokenData?.let {
                DefaultLogManager.debug("Handling state: SAVED_CARD_CVV, CardTokenData: $it", tag = "IntentState")
                IntentStateDetails.SavedCardCVV.getDefaultCVVField(it)
            }
        }

        IntentState.NATIVE_PAY -> {
            // Both selectedMethod and the converted native payment data must be present; if either
            // is missing, the result is null.
            this.selectedMethod?.let { selectedMethod ->
                val nativePayData = this.actionData?.nativePaymentData?.toNativePayData(method = selectedMethod)
                if (nativePayData != null) {
                    DefaultLogManager.debug("Handling state: NATIVE_PAY, NativePayData: $nativePayData", tag = "IntentState")
                    IntentStateDetails.NativePay(nativePayData)
                } else null
            }
        }

        IntentState.INSTALMENT_PLANS -> {
            val installmentPlans = this.getInstallmentPlans()
            DefaultLogManager.debug("Handling state: INSTALMENT_PLANS with plans: $installmentPlans", tag = "IntentState")
            IntentStateDetails.InstallmentPlans(installmentPlans)
        }

        IntentState.PROCESSING -> {
            DefaultLogManager.debug("Handling state: PROCESSING", tag = "IntentState")
            IntentStateDetails.Processing
        }

        else -> {
            // Also reached when intentSdkState itself is null.
            DefaultLogManager.debug("Handling state: UNKNOWN", tag = "IntentState")
            null
        }
    }
}

/**
 * Matching is exact and case-sensitive, so a null nextAction or "iframe" in lowercase both map to
 * NONE.
 */
fun PaymentInformation.getRedirectStrategy(): RenderStrategy =
    when (this.nextAction) {
        "IFRAME" -> RenderStrategy.IFRAME
        "REDIRECT" -> RenderStrategy.REDIRECT
        "POPUP_IFRAME" -> RenderStrategy.POPUP_IFRAME
        else -> RenderStrategy.NONE
    }
