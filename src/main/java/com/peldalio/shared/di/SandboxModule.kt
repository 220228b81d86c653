/*
 * Builds a single SandboxUseCase lazily on first read, backed by the NetworkModule's
 * sandboxService.
 */
package com.peldalio.shared.di

import com.peldalio.shared.interacators.sandbox.SandboxUseCase

class SandboxModule(
    private val networkModule: NetworkModule
) {
    val sandboxUseCase: SandboxUseCase by lazy {
        SandboxUseCase(networkModule.sandboxService)
    }
}
