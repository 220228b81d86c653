/*
 * Turns a RequestBuilder description into a Ktor HttpRequestBuilder. It splits the built contents
 * into headers, query parameters and bodies, and prefixes the path with baseUrl. It then adds an
 * SDK version header when one is stored, attaches the first body, appends the current language and
 * can log a cURL form. The HTTP method only reaches the log, so callers must set it on the
 * returned builder.
 */
package com.peldalio.shared.datasource.network.base

import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.network.requestbuilder.RequestContent
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.localization.LocalizationManager
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

open class KmmBaseService(
    private val baseUrl: String,
    private val enableLogs: Boolean,
) {
    @OptIn(io.ktor.utils.io.InternalAPI::class)
    fun buildRequest(requestBuilder: RequestBuilder, method: HttpMethod): HttpRequestBuilder {
        val (url, contents) = requestBuilder.build()
        val headers = contents.filterIsInstance<RequestContent.Header>()
        val queries = contents.filterIsInstance<RequestContent.Query>()
        val bodies = contents.filterIsInstance<RequestContent.Body<*>>()

        return HttpRequestBuilder().apply {
            // The same Any type info is used for every body that is not OutgoingContent, whatever
            // its own class.
            val bodyType = typeInfo<Any>()

            // The base and path are joined as plain strings, so "base" + "/users" gives
            // "base/users"; any slash must come from one side.
            this.url.takeFrom("$baseUrl$url")

            headers.forEach { header ->
                val key = header.key
                val value = header.value
                // Entries whose value is null are skipped rather than sent; other values go
                // through toString.
                value?.let {
                    this.headers.append(key, it.toString())
                }
            }
            queries.forEach { query ->
                val key = query.key
                val value = query.value
                value?.let {
                    // Repeated keys are appended, not replaced, so the same query key given twice
                    // appears twice in the URL.
                    this.url.parameters.append(key, it.toString())
                }
            }

            // SDKS version
            PeldaLioStore.crossPlatformVersion.takeIf { !it.isNullOrEmpty() }?.let { version ->
                this.headers.append("x-sdk-cp-version", version)
            }
            if (bodies.isNotEmpty()) {
                // Only the first Body entry is used and any others are ignored; its value is
                // forced non-null, so a null body value throws here.
                when (val body = bodies.first().value!!) {
                    is OutgoingContent -> {
                        this.body = body
                        // OutgoingContent is already wire-ready, so it carries no type info for
                        // serialization.
                        this.bodyType = null
                    }
                    else -> {
                        this.body = body
                        this.bodyType = bodyType
                    }
                }
            }

            val lang =
                LocalizationManager.locale.name
                    .lowercase()
            // Appended after the caller's queries, so a caller query named lang leads to two lang
            // parameters.
            this.url.parameters.append("lang", lang)

            // The log gets the first body's bodyString, or null when there is no body.
            if (enableLogs) this.printCURLDescription(bodyString = bodies.firstOrNull()?.bodyString, method = method.value)
        }
    }
}
