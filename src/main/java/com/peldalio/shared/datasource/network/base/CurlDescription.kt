/*
 * Builds curl -X method 'url', adds one -H per header value and an optional -d body, and joins the
 * parts with a backslash-newline.
 */
package com.peldalio.shared.datasource.network.base

import com.peldalio.shared.util.DefaultLogManager
import io.ktor.client.request.HttpRequestBuilder

/**
 * Logs the request as a curl command line (debug level).
 */
fun HttpRequestBuilder.printCURLDescription(bodyString: String?, method: String) {
    val parts = mutableListOf("curl -X $method '${url.buildString()}'")
    // A header with two values gives two -H parts.
    headers.entries().forEach { (key, values) -> values.forEach { parts.add("-H '$key: $it'") } }
    bodyString?.let { parts.add("-d '$it'") }
    DefaultLogManager.debug(parts.joinToString(" \\\n  "))
}
