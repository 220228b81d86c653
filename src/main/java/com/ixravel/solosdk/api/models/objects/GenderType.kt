/*
 * A two-value enum with no serialized names, so Gson reads and writes the constant names
 * themselves.
 */
package com.ixravel.solosdk.api.models.objects

enum class GenderType {
    MALE,
    FEMALE
}
