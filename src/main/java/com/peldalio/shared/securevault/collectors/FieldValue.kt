/*
 * Holds one field's display-formatted and raw text.
 */
package com.peldalio.shared.securevault.collectors

data class FieldValue(
    val formattedValue: String,
    val unformattedValue: String
)
