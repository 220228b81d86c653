/*
 * Turns a payout response into an IntentStateDetails value. PayoutDetails pairs PayoutData with a
 * status. getIntentStateDetails switches on intentSdkState and draws form fields, methods, the
 * saved card token or the redirect URL from actionData. It delegates to getBillingFields,
 * getShippingFields and getRedirectStrategy, which are pure reads of the parsed data.
 */
package com.peldalio.shared.datasource.network.model.payout
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.Status
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import com.peldalio.shared.datasource.network.model.common.IntentState
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.RenderStrategy
import com.peldalio.shared.datasource.network.model.payment.billingfields.InputField
import com.peldalio.shared.datasource.network.model.payment.methods.toPayoutMethods
import com.peldalio.shared.datasource.network.model.payment.toInputField

@Parcelize
@Serializable
public data class PayoutDetails(
    val data: PayoutData? = null,
    val status: Status? = null
) : Parcelable

/**
 * Returns null when intentSdkState is null or not one of the listed states; SAVED_CARD_CVV also
 * gives null when actionData or its cardTokenData is missing.
 */
fun PayoutData.getIntentStateDetails(): IntentStateDetails? {
    return when (this.intentSdkState) {
        // The tokenization info is kept only if its accessToken is non-null. The field lists are
        // null only when actionData is null, and are empty when it has no such fields.
        IntentState.FORM_FIELDS -> IntentStateDetails.FormFields(
            tokenizeCardInfo = this.actionData?.let { actionData ->
                actionData.formFields?.let { formFields ->
                    formFields.tokenizeCardInfo?.let { tokenizeCardInfo ->
                        tokenizeCardInfo.takeIf { it.accessToken != null }
                    }
                }
            },
            billingFields = this.actionData?.getBillingFields(),
            shippingFields = this.actionData?.getShippingFields()
        )

        IntentState.METHOD_SELECTION -> IntentStateDetails.MethodSelection(
            methods = this.toPayoutMethods()
        )

        IntentState.TRANSACTION_WAITING_USER_ACTION -> IntentStateDetails.TransactionWaitingUserAction

        // For payouts, recommendedMethods is always null.
        IntentState.TRANSACTION_FAILED -> IntentStateDetails.TransactionFailed(
            recommendedMethods = null
        )

        IntentState.EXPIRED -> IntentStateDetails.Expired

        IntentState.INTENT_FORM -> IntentStateDetails.IntentForm

        IntentState.INTENT_PROCESSED -> IntentStateDetails.IntentProcessed

        IntentState.PROCESSING -> IntentStateDetails.Processing

        IntentState.CLOSED -> IntentStateDetails.Closed

        IntentState.SAVED_CARD_CVV -> actionData?.cardTokenData?.let { cardTokenData ->
            IntentStateDetails.SavedCardCVV.getDefaultCVVField(cardTokenData)
        }

        // url is null when actionData or redirect is absent, but renderStrategy is always set,
        // falling back to NONE.
        IntentState.URL_TO_RENDER -> IntentStateDetails.UrlToRender(
            url = this.actionData?.redirect?.redirectUrl,
            renderStrategy = this.getRedirectStrategy()
        )

        else -> null
    }
}

/**
 * Matching is exact and case-sensitive, so "redirect" or a null nextAction both give NONE.
 */
fun PayoutData.getRedirectStrategy(): RenderStrategy {
    return when (this.nextAction) {
        "REDIRECT" -> RenderStrategy.REDIRECT
        "POPUP_IFRAME" -> RenderStrategy.POPUP_IFRAME
        "IFRAME" -> RenderStrategy.IFRAME
        else -> RenderStrategy.NONE
    }
}

/**
 * Each shipping field is tagged with this action data's provider names and extra data. Returns an
 * empty list, never null, when formFields or shippingFields is null.
 */
fun PayoutActionData.getShippingFields(): List<InputField> {
    val inputFields = mutableListOf<InputField>()
    this.formFields?.shippingFields?.forEach { formField ->
        inputFields.add(
            formField.toInputField(
                providerName = this.providerName,
                providerApiName = this.providerApiName,
                providerExtraData = this.providerExtraData
            )
        )
    }
    return inputFields
}

/**
 * Same conversion as getShippingFields but over billingFields, keeping their order.
 */
fun PayoutActionData.getBillingFields(): List<InputField> {
    val inputFields = mutableListOf<InputField>()
    this.formFields?.billingFields?.forEach { formField ->
        inputFields.add(
            formField.toInputField(
                providerName = this.providerName,
                providerApiName = this.providerApiName,
                providerExtraData = this.providerExtraData
            )
        )
    }
    return inputFields
}
