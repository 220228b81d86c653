/*
 * One demo intent entry, where id and name each default to null when absent.
 */
package com.peldalio.shared.datasource.network.model.sandbox

import kotlinx.serialization.Serializable

@Serializable
data class DemoIntentItem(
    val id: String? = null,
    val name: String? = null
)
