/*
 * Turns raw throwables and message strings into MHThrowable values; server errors get type
 * NETWORK, others UNKNOWN, and an existing MHThrowable passes through unchanged.
 */
package com.peldalio.shared.errorhandling

object ErrorMapper {

    /**
     * Message order is errorMessage, then the throwable's message, then its toString, so the
     * message is never null.
     */
    fun mapToMHThrowable(throwable: Throwable, errorMessage: String?): MHThrowable {
        return MHThrowable(
            message = errorMessage ?: throwable.message ?: throwable.toString(),
            type = ErrorType.UNKNOWN
        )
    }

    fun mapToMHThrowable(errorMessage: String): MHThrowable {
        return MHThrowable(
            message = errorMessage,
            type = ErrorType.UNKNOWN
        )
    }

    fun mapServerError(
        errorMessage: String?,
        errors: List<ErrorInfo>,
        throwable: Throwable
    ): MHThrowable {
        // A null errorMessage falls back to the generic constant; the errors list is kept as
        // given.
        val message = errorMessage ?: ErrorMapperConstants.SOMETHING_WRONG_MESSAGE
        return MHThrowable(
            message = message,
            errors = errors,
            type = ErrorType.NETWORK
        )
    }

    fun mapThrowable(throwable: Throwable): MHThrowable {
        // Returning an MHThrowable as is keeps its type and errors instead of reducing it to
        // UNKNOWN.
        return when (throwable) {
            is MHThrowable -> throwable
            else -> {
                MHThrowable(
                    message = throwable.message ?: throwable.toString(),
                    type = ErrorType.UNKNOWN
                )
            }
        }
    }
}
