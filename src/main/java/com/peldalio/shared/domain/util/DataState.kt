/*
 * Immutable holder for loading, data or error state; each companion factory sets just one of the
 * three fields.
 */
package com.peldalio.shared.domain.util

import com.peldalio.shared.errorhandling.MHThrowable

data class DataState<T>(
    val data: T? = null,
    val error: MHThrowable? = null,
    val isLoading: Boolean = false
) {
    companion object {
        fun <T> loading() = DataState<T>(
            isLoading = true
        )

        /**
         * Called with no argument, this gives a state that is not loading and has neither data nor
         * error.
         */
        fun <T> data(data: T? = null) = DataState<T>(
            data = data
        )

        fun <T> error(error: MHThrowable) = DataState<T>(
            error = error
        )
    }
}
