/*
 * Holds one payout transaction decoded from JSON and lets it pass between Android components as a
 * Parcelable. kotlinx.serialization fills the fields from the snake_case keys named in SerialName.
 * writeToParcel and Creator.createFromParcel form a pair that must visit the fields in the same
 * order with the same encoding, because a Parcel carries no field names. The string getters pass
 * the raw JSON fields to PeldaLioUtils.
 */
package com.peldalio.shared.datasource.network.model.payout

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.peldalio.shared.datasource.network.model.common.TransactionOperation
import com.peldalio.shared.util.PeldaLioUtils

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Every property defaults to null, so a response that lacks any key still decodes, and callers
 * must handle null for every field.
 */
@Serializable
data class PayoutTransactionData(
    @SerialName("billing_data")
    val billingData: JsonObject? = null,
    @SerialName("amount")
    val amount: Double? = null,
    @SerialName("custom_message")
    val customMessage: String? = null,
    @SerialName("external_action_message")
    val externalActionMessage: List<JsonElement>? = null,
    @SerialName("created")
    val createdDate: String? = null,
    @SerialName("custom_fields")
    val customFields: JsonObject? = null,
    @SerialName("amount_currency")
    val amountCurrency: String? = null,
    @SerialName("max_payout_amount")
    val maxPayoutAmount: Double? = null,
    @SerialName("payout_method_name")
    val payoutMethodName: String? = null,
    @SerialName("pay_out_method")
    val payoutMethod: String? = null,
    @SerialName("id")
    val id: String? = null,
    @SerialName("trx_status")
    val status: String? = null,
    @SerialName("operations")
    val operations: List<TransactionOperation>? = null,
    @SerialName("provider_transaction_fields")
    val providerTransactionFields: JsonObject? = null,
    @SerialName("custom_form_answers")
    val customFormAnswers: JsonObject? = null,
) : Parcelable {

    /**
     * Returns null or a converted list according to PeldaLioUtils.convertToStringList on the raw
     * JSON elements.
     */
    fun getExternalActionMessageString(): List<String>? {
        return PeldaLioUtils.convertToStringList(externalActionMessage)
    }

    /**
     * Like the getters around it, this passes one raw JSON field to PeldaLioUtils and returns
     * whatever string it produces, null included.
     */
    fun getBillingDataString(): String? {
        return PeldaLioUtils.convertToString(billingData)
    }

    fun getProviderTransactionFieldsString(): String? {
        return PeldaLioUtils.convertToString(providerTransactionFields)
    }

    fun getCustomFieldsString(): String? {
        return PeldaLioUtils.convertToString(customFields)
    }

    fun getCustomFormAnswersString(): String? {
        return PeldaLioUtils.convertToString(customFormAnswers)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayoutTransactionData> = Creator()
    }

    class Creator : Parcelable.Creator<PayoutTransactionData> {
        override fun createFromParcel(source: Parcel): PayoutTransactionData {
            // Reads in exactly the order writeToParcel writes. For amount, a leading int 0 means
            // null and nothing else follows; an amount of 12.5 reads back as int 1 and then 12.5.
            // Lists read a flag, then a size, then that many elements. Operations are rebuilt
            // through the creator that parcelize finds for TransactionOperation.
            return PayoutTransactionData(
                billingData = source.readValue(PayoutTransactionData::class.java.classLoader) as JsonObject?,
                amount = if (source.readInt() == 0) null else source.readDouble(),
                customMessage = source.readString(),
                externalActionMessage = if (source.readInt() == 0) null else List(source.readInt()) { source.readValue(PayoutTransactionData::class.java.classLoader) as JsonElement },
                createdDate = source.readString(),
                customFields = source.readValue(PayoutTransactionData::class.java.classLoader) as JsonObject?,
                amountCurrency = source.readString(),
                maxPayoutAmount = if (source.readInt() == 0) null else source.readDouble(),
                payoutMethodName = source.readString(),
                payoutMethod = source.readString(),
                id = source.readString(),
                status = source.readString(),
                operations = if (source.readInt() == 0) null else List(source.readInt()) { parcelableCreator<TransactionOperation>().createFromParcel(source) },
                providerTransactionFields = source.readValue(PayoutTransactionData::class.java.classLoader) as JsonObject?,
                customFormAnswers = source.readValue(PayoutTransactionData::class.java.classLoader) as JsonObject?,
            )
        }

        /**
         * The framework calls this to allocate typed arrays when it unparcels arrays of this
         * class; every slot starts null.
         */
        override fun newArray(size: Int): Array<PayoutTransactionData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 reports that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any reordered or added field here must be mirrored in createFromParcel, or every later read
     * will decode the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(billingData)
        // A Parcel has no null for Double, so a presence flag comes before the value: null writes
        // only 0, and a value writes 1 and then the double.
        if (amount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(amount)
        }
        dest.writeString(customMessage)
        // An empty list still writes 1 and a size of 0, so it reads back as an empty list rather
        // than null and the two cases stay distinct.
        if (externalActionMessage == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(externalActionMessage.size)
            for (message in externalActionMessage) {
                dest.writeValue(message)
            }
        }
        dest.writeString(createdDate)
        dest.writeValue(customFields)
        dest.writeString(amountCurrency)
        if (maxPayoutAmount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(maxPayoutAmount)
        }
        dest.writeString(payoutMethodName)
        dest.writeString(payoutMethod)
        dest.writeString(id)
        dest.writeString(status)
        if (operations == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(operations.size)
            // Each operation writes itself inline with the same flags and no null marker per item,
            // so the reader expects exactly size consecutive records.
            operations.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeValue(providerTransactionFields)
        dest.writeValue(customFormAnswers)
    }
}
