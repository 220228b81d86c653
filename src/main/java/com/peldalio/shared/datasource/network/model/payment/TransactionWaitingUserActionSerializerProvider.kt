@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Supplies a serializer that encodes the TransactionWaitingUserAction object as
 * "transaction_waiting_user_action", the same name the sealed IntentStateDetails serializer uses,
 * and each call builds a new instance.
 */
internal object TransactionWaitingUserActionSerializerProvider: () -> KSerializer<IntentStateDetails.TransactionWaitingUserAction> {
    override fun invoke(): KSerializer<IntentStateDetails.TransactionWaitingUserAction> =
        ObjectSerializer("transaction_waiting_user_action", IntentStateDetails.TransactionWaitingUserAction, arrayOf())
}
