/*
 * Stand-in for the card-frames SDK's 3-D Secure outcome.
 */
package com.garvatro.threedsecure.model

sealed class ThreeDSResult {
    data class Success(val token: String) : ThreeDSResult()
    data class Failure(val reason: String) : ThreeDSResult()
    data class Error(val error: Throwable) : ThreeDSResult()
}
