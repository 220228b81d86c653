/*
 * A generic resource shape: a type label, an id, and attributes of type T.
 */
package com.ixravel.solosdk.api.models.kotlin

data class SoloResponseData<T>(
    val type : String,
    val id : String,
    val attributes : T
)
