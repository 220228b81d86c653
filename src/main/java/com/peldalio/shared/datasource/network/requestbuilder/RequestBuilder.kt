/*
 * Collects pieces in call order into one list and fills path placeholders only in build(), so
 * endpoint() may come before or after the path() calls. Headers, queries and path values keep
 * their order, and a repeated header key is added again rather than replaced.
 */
package com.peldalio.shared.datasource.network.requestbuilder

import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys

/**
 * Collects the pieces of one request: its endpoint (relative to the service's base URL), headers,
 * path values, queries and at most one body. build() gives the endpoint, its {key} path values
 * filled in, and the pieces.
 */
class RequestBuilder {
    /**
     * Public because the public inline body() is copied into the caller's code, and a public
     * inline function may only touch public members.
     */
    val contents: MutableList<RequestContent> = mutableListOf()
    private var endpoint: String = ""

    fun endpoint(endpoint: String) {
        this.endpoint = endpoint
    }

    fun header(key: String, value: String) {
        contents.add(RequestContent.Header(key, value))
    }

    fun path(key: String, value: String) {
        contents.add(RequestContent.Path(key, value))
    }

    fun query(key: String, value: String) {
        contents.add(RequestContent.Query(key, value))
    }

    inline fun <reified T> body(value: T) {
        // A second body() call throws IllegalStateException with this message, before any header
        // is added.
        check(contents.none { it is RequestContent.Body<*> }) {
            "You can pass only one body data inside the request"
        }
        header("Content-Type", "application/json")
        // The reified T lets encodeToString pick T's serializer; both the value and its JSON text
        // are kept in the list.
        contents.add(RequestContent.Body(value, jsonWithIgnoredUnknownKeys.encodeToString(value)))
    }

    fun build(): Pair<String, List<RequestContent>> {
        val url = contents.filterIsInstance<RequestContent.Path>()
            .fold(endpoint) { path, piece -> path.replace("{${piece.key}}", piece.value) }
        // toList makes a new list, so later calls on this builder do not change what build()
        // returned.
        return url to contents.toList()
    }
}
