/*
 * Sends HTTP requests through one shared Ktor client and decodes each response into the caller's
 * type. Every verb method runs the caller's lambda on a fresh RequestBuilder and passes it to the
 * inherited buildRequest. It then sets the verb on the returned builder and executes it as an
 * HttpStatement. The body is read as a JsonElement and turned into T by convert. The methods are
 * inline with reified T, so the target type reaches the decoder from each call site.
 */
package com.peldalio.shared.datasource.network.base

import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement

class BaseService(httpClient: HttpClient, baseUrl: String, enableLogs: Boolean) : KmmBaseService(baseUrl, enableLogs) {

    /**
     * Public because public inline functions may only touch public members, and every verb method
     * below reads this client.
     */
    val httpClient: HttpClient = httpClient

    suspend inline fun <reified T> get(
        crossinline requestBuilder: RequestBuilder.() -> Unit = { },
    ): T {
        // buildRequest uses the method only for logging and never sets it, so the apply sets it
        // again; without it, the request would go out with the builder's default method, GET.
        val request = buildRequest(
            requestBuilder = RequestBuilder().apply { requestBuilder() },
            method = HttpMethod.Get,
        ).apply { this.method = HttpMethod.Get }

        // The body is read as a JsonElement first and then decoded by convert with its shared Json
        // instance, not with the client's own body conversion.
        return HttpStatement(request, httpClient).execute().body<JsonElement>().convert()
    }

    /**
     * Unlike the other verbs, post limits T to non-null types.
     */
    suspend inline fun <reified T : Any> post(
        crossinline requestBuilder: RequestBuilder.() -> Unit = { },
    ): T {
        val request = buildRequest(
            requestBuilder = RequestBuilder().apply { requestBuilder() },
            method = HttpMethod.Post,
        ).apply { this.method = HttpMethod.Post }

        return HttpStatement(request, httpClient).execute().body<JsonElement>().convert()
    }

    suspend inline fun <reified T> put(
        crossinline requestBuilder: RequestBuilder.() -> Unit = { },
    ): T {
        val request = buildRequest(
            requestBuilder = RequestBuilder().apply { requestBuilder() },
            method = HttpMethod.Put,
        ).apply { this.method = HttpMethod.Put }

        return HttpStatement(request, httpClient).execute().body<JsonElement>().convert()
    }

    suspend inline fun <reified T> patch(
        crossinline requestBuilder: RequestBuilder.() -> Unit = { },
    ): T {
        val request = buildRequest(
            requestBuilder = RequestBuilder().apply { requestBuilder() },
            method = HttpMethod.Patch,
        ).apply { this.method = HttpMethod.Patch }

        return HttpStatement(request, httpClient).execute().body<JsonElement>().convert()
    }

    suspend inline fun <reified T> delete(
        crossinline requestBuilder: RequestBuilder.() -> Unit = { },
    ): T {
        val request = buildRequest(
            requestBuilder = RequestBuilder().apply { requestBuilder() },
            method = HttpMethod.Delete,
        ).apply { this.method = HttpMethod.Delete }

        return HttpStatement(request, httpClient).execute().body<JsonElement>().convert()
    }
}
