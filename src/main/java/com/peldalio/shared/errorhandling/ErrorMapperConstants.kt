/*
 * Holds one user-facing fallback message as a compile-time constant.
 */
package com.peldalio.shared.errorhandling

/**
 * Fallback texts of ErrorMapper.
 */
object ErrorMapperConstants {
    const val SOMETHING_WRONG_MESSAGE = "Oops, something went wrong. Please try again later."
}
