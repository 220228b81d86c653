package com.peldalio.shared.datasource.network.model

import com.peldalio.shared.datasource.network.model.payment.Status
import kotlinx.serialization.Serializable

/**
 * A reply that carries only its status (deleting a saved card).
 */
@Serializable
data class StatusResponse(
    val status: Status? = null
)
