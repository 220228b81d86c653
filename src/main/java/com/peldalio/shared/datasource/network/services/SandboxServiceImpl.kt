/*
 * Fetches sandbox demo intents with a GET through the shared BaseService builder, reading the
 * reply as a DemoIntentResponse.
 */
package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.sandbox.DemoIntentResponse
import com.peldalio.shared.datasource.services.SandboxService
import io.ktor.http.HttpMethod

internal class SandboxServiceImpl(
    private val sandboxService: BaseService,
) : SandboxService {
    override suspend fun getDemoIntents(
        accessToken: String,
    ) = sandboxService.get<DemoIntentResponse> {
        // The token gets a Bearer prefix, so token abc gives the header value "Bearer abc".
        header("Authorization", "Bearer $accessToken")
        endpoint("d/sandbox/demo-intents/")
    }
}
