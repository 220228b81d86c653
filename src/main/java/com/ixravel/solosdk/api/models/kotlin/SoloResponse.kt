/*
 * Wraps a payload of any type T under one field, data, which has no serialized-name annotation.
 */
package com.ixravel.solosdk.api.models.kotlin

  data class SoloResponse<T>(
    val data: T
)
