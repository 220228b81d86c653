package com.peldalio.shared.interacators.sandbox

import com.peldalio.shared.datasource.network.model.sandbox.DemoIntentResponse
import com.peldalio.shared.datasource.services.SandboxService
import com.peldalio.shared.errorhandling.ErrorMapper
import kotlin.coroutines.cancellation.CancellationException

class SandboxUseCase(private val sandboxService: SandboxService) {
    suspend fun getDemoIntents(accessToken: String): DemoIntentResponse {
        return try {
            sandboxService.getDemoIntents(accessToken)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other Throwable from the service is rethrown through ErrorMapper, so callers
            // only handle mapped errors.
            throw ErrorMapper.mapThrowable(e)
        }

    }

}
