/*
 * Runs a block and rethrows any failure as MHThrowable through ErrorMapper.mapThrowable.
 */
@file:JvmName("ErrorMapperKt")

package com.peldalio.shared.errorhandling

inline fun <T> executeCatching(block: () -> T): T =
    try {
        block()
    } catch (t: Throwable) {
        throw  ErrorMapper.mapThrowable(t)
    }
