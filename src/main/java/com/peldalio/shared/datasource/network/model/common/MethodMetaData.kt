/*
 * Holds an optional cvv string, which is null unless given.
 */
package com.peldalio.shared.datasource.network.model.common

data class MethodMetaData(
    val cvv: String? = null,
)
