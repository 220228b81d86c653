/*
 * Maps each state constant to a camel-case string. Serialization writes the constant name unless
 * @SerialName overrides it, while from() looks up only the state string, so the two spellings are
 * independent.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class IntentState(val state: String) : Parcelable {
    METHOD_SELECTION("methodSelection"),
    INTENT_FORM("intentForm"),
    INTENT_PROCESSED("intentProcessed"),
    TRANSACTION_WAITING_USER_ACTION("transactionWaitingUserAction"),
    TRANSACTION_FAILED("transactionFailed"),
    EXPIRED("expired"),
    CLOSED("closed"),
    FORM_FIELDS("formFields"),
    URL_TO_RENDER("urlToRender"),
    SAVED_CARD_CVV("savedCardCVV"),
    /**
     * JSON uses CARD_INTENT_SUCCESSFUL here, yet from() matches only "success".
     */
    @SerialName("CARD_INTENT_SUCCESSFUL")
    SUCCESS("success"),
    @SerialName("CARD_INTENT_FAILED")
    FAILED("failed"),
    @SerialName("INSTALLMENT_PLANS")
    INSTALMENT_PLANS("instalmentPlans"),
    NATIVE_PAY("nativePay"),
    PROCESSING("processing");

    companion object {

        /**
         * Scans entries in order for an exact, case-sensitive match; an unknown string makes
         * first() throw NoSuchElementException.
         */
        fun from(state: String): IntentState {
            return entries.first { it.state == state }
        }

    }

}
