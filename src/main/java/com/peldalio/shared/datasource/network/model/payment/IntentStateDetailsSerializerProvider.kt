/*
 * Builds the polymorphic serializer for the sealed IntentStateDetails hierarchy, so a payload's
 * discriminator picks which subtype is decoded. Object subtypes get an ObjectSerializer with a
 * snake_case serial name, and data subtypes use their generated serializer(). The names repeat
 * those in the single-object providers, so both paths describe each object alike. Example: a
 * discriminator of "expired" decodes to IntentStateDetails.Expired.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object IntentStateDetailsSerializerProvider: () -> KSerializer<IntentStateDetails> {
    /**
     * SealedClassSerializer is marked as internal API, so this opt-in is required to call its
     * constructor.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<IntentStateDetails> {
        // The subclass array and the serializer array are paired by index and both hold 15 entries
        // in the same order. Lengths that differ are rejected at construction, and so are two
        // subclasses that share a serial name. A new subtype therefore needs an entry at the same
        // position in each array. The final empty array means no class annotations are attached.
        return SealedClassSerializer(
            "com.peldalio.shared.datasource.network.model.payment.IntentStateDetails",
            IntentStateDetails::class,
            arrayOf(
                IntentStateDetails.CardIntentFailed::class,
                IntentStateDetails.CardIntentSuccessful::class,
                IntentStateDetails.Closed::class,
                IntentStateDetails.Expired::class,
                IntentStateDetails.FormFields::class,
                IntentStateDetails.InstallmentPlans::class,
                IntentStateDetails.IntentForm::class,
                IntentStateDetails.IntentProcessed::class,
                IntentStateDetails.MethodSelection::class,
                IntentStateDetails.NativePay::class,
                IntentStateDetails.Processing::class,
                IntentStateDetails.SavedCardCVV::class,
                IntentStateDetails.TransactionFailed::class,
                IntentStateDetails.TransactionWaitingUserAction::class,
                IntentStateDetails.UrlToRender::class),
            arrayOf(
                ObjectSerializer("card_intent_failed", IntentStateDetails.CardIntentFailed, arrayOf()),
                ObjectSerializer("card_intent_successful", IntentStateDetails.CardIntentSuccessful, arrayOf()),
                ObjectSerializer("closed", IntentStateDetails.Closed, arrayOf()),
                ObjectSerializer("expired", IntentStateDetails.Expired, arrayOf()),
                IntentStateDetails.FormFields.serializer(),
                IntentStateDetails.InstallmentPlans.serializer(),
                ObjectSerializer("intent_form", IntentStateDetails.IntentForm, arrayOf()),
                ObjectSerializer("intent_processed", IntentStateDetails.IntentProcessed, arrayOf()),
                IntentStateDetails.MethodSelection.serializer(),
                IntentStateDetails.NativePay.serializer(),
                ObjectSerializer("processing", IntentStateDetails.Processing, arrayOf()),
                IntentStateDetails.SavedCardCVV.serializer(),
                IntentStateDetails.TransactionFailed.serializer(),
                ObjectSerializer("transaction_waiting_user_action", IntentStateDetails.TransactionWaitingUserAction, arrayOf()),
                IntentStateDetails.UrlToRender.serializer()),
                emptyArray()
        )
    }
}
