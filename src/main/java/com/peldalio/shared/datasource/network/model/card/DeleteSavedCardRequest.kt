/*
 * Kotlinx-serializable body holding one secret string, internal to its module.
 */
package com.peldalio.shared.datasource.network.model.card

import kotlinx.serialization.Serializable

@Serializable
internal data class DeleteSavedCardRequest(val secret: String)
